package ad.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ad.R;
import ad.activity.ExitAdClickListener;
import ad.model.AdItem;
import ad.util.AdCache;

import com.viapps.applibrery.Activity.AdSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class ExitAdapter extends RecyclerView.Adapter<ExitAdapter.ExitViewHolder> {
    public Context context;
    public ExitItemListener listener;
    public ArrayList<AdItem> items;
    public Animation zoomOutAnimation;

    /**
     * Takes items before context, the reverse of AdAdapter's constructor.
     */
    public ExitAdapter(ArrayList<AdItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomout);
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ExitViewHolder holder, int position) {
        AdItem item = this.items.get(position);
        Bitmap icon = AdCache.decodeBitmap(item.appIcon);
        RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap();
        request.load(icon);
        request.into(holder.image);

        holder.name.setText(item.appName);
        if (item.animated == 1) {
            new Handler().postDelayed(new ExitItemAnimator(this, holder), 500);
        }
    }

    @Override
    public ExitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exit_ad, parent, false));
    }

    /**
     * Declares no methods; onClick works only when the assigned listener is an
     * ExitAdClickListener, otherwise the cast throws ClassCastException.
     */
    public interface ExitItemListener {

    }

    public class ExitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public RelativeLayout layout;
        public TextView name;

        public ExitViewHolder(View view) {
            super(view);
            view.setTag(view);
            view.setOnClickListener(this);
            this.image = view.findViewById(R.id.app_img);
            this.layout = view.findViewById(R.id.ll_mainlay);
            this.name = view.findViewById(R.id.tv_package_name);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                // The exit ad source handles the click: log it, report it and open the app's store page.
                ExitAdClickListener clickListener = (ExitAdClickListener) listener;
                // The item is read from AdSource's exit list, not from this adapter's items, so
                // both lists must be in the same order for the tapped row to match.
                AdItem item = AdSource.getExitAds(clickListener.source).get(position);
                Log.e("LLLL_Data: ", item.appId);
                AdSource source = clickListener.source;
                // source.new binds the AdClickTask to this source instance; execute() is called
                // with no arguments.
                source.new AdClickTask(source.activity.getPackageName(), item.appId, "exit").execute();
                clickListener.source.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + item.packageName)));
            }
        }
    }
}
