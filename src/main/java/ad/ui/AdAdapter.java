/*
 * Shows a list of AdItem rows in R.layout.item_ad. Binding turns each item's icon string into a
 * Bitmap through AdCache, hands that Bitmap to Glide for the row image, and sets the app name. For
 * rows whose animated flag is 1, binding also posts an AdItemAnimator, which plays the one shared
 * zoom-out animation after 500 ms. A tap goes from the view holder to the public listener field,
 * which callers assign; while it is null, taps do nothing.
 */
package ad.ui;

import android.content.Context;
import android.graphics.Bitmap;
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
import ad.model.AdItem;
import ad.util.AdCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {

    public Context context;
    public AdItemListener listener;
    /**
     * Stored by reference, so changes callers make to this list are what the adapter shows.
     */
    public ArrayList<AdItem> items;
    /**
     * Loaded once in the constructor and shared by every row.
     */
    public Animation zoomOutAnimation;

    public AdAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
        this.zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomout);
    }

    public int getItemCount() {
        Log.e("LLL_Size: ", "" + this.items.size());
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        AdItem item = this.items.get(position);
        Bitmap icon = AdCache.decodeBitmap(item.appIcon);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(icon);
        request.into(holder.image);
        holder.name.setText(item.appName);
        if (item.animated == 1) {
            // new Handler() attaches to the looper of the thread that is binding, normally the
            // main thread. The runnable keeps this holder and starts the animation 500 ms later.
            new Handler().postDelayed(new AdItemAnimator(this, holder), 500);
        }
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false));
    }

    public interface AdItemListener {
        void onItemClick(View view, int position);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public RelativeLayout layout;
        public TextView name;

        public AdViewHolder(View view) {
            super(view);
            view.setTag(view);
            view.setOnClickListener(this);
            this.image = view.findViewById(R.id.app_img);
            this.layout = view.findViewById(R.id.ll_mainlay);
            this.name = view.findViewById(R.id.tv_package_name);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() is passed on unchanged; RecyclerView reports NO_POSITION (-1)
            // while the row is being removed.
            if (listener != null) {
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
