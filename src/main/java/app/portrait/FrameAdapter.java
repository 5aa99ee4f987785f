/*
 * Binds frame thumbnails into grid rows for a RecyclerAdapter and wires each row's tap to a
 * FrameClickListener. Rows are FrameViewHolder views inflated from the layout id the adapter
 * supplies. Binding loads the frame's picture with Glide, decoding embedded Base64 text when
 * present and otherwise fetching its URL. Frame data comes from the static list in
 * PortraitFragment, so that list must be filled before any row is bound.
 */
package app.portrait;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrebex.love.couple.photo.editor.Fragments.Landscape_Fragment;

import app.util.AppUtils;
import app.util.RecyclerAdapter;

import java.util.List;

public class FrameAdapter implements RecyclerAdapter.AdapterCallbacks {

    public final PortraitFragment fragment;
    public final String category;

    /**
     * Keeps the owning fragment for Glide and ad access, and the category recorded when a frame is
     * picked.
     */
    public FrameAdapter(PortraitFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public Object onCreate(ViewGroup parent, int viewType, int layout) {
        return new Landscape_Fragment.FrameViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(layout, parent, false));
    }

    @Override
    public void onBind(Object viewHolder, final int position, Object item, List<Object> userData) {

        Landscape_Fragment.FrameViewHolder holder = (Landscape_Fragment.FrameViewHolder) viewHolder;
        // Embedded Base64 text takes precedence, and a frame without it falls back to its URL.
        if (!PortraitFragment.frames.get(position).base64Image.equals("")) {
            FragmentActivity activity = fragment.getActivity();
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(AppUtils.decodeBase64(PortraitFragment.frames.get(position).base64Image));
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());

            requestBuilder.into(holder.img_frame);
        } else {
            FragmentActivity activity = fragment.getActivity();
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(PortraitFragment.frames.get(position).imageUrl);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.img_frame);
            Log.e("framelist", PortraitFragment.frames.get(0).imageUrl);
        }
        // Each bind makes a new listener that captures this row's position.
        holder.relative_main.setOnClickListener(
                new FrameClickListener(this, position));
    }


}
