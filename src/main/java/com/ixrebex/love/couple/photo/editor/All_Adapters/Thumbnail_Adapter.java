/*
 * Shows one thumbnail per list element and dims every one but the selected one. Each tap goes to a
 * ThumbnailClickListener built with this adapter, the position and the element, and the chosen
 * filter reaches the screen through ThumbnailCallback.
 */
package com.ixrebex.love.couple.photo.editor.All_Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.love.couple.photo.editor.R;

import app.ui.thumbnail.ThumbnailClickListener;
import d.m.a.c.b_2;

import java.util.List;

// The strip of filter thumbnails; the first one is the photo unfiltered.
public class Thumbnail_Adapter extends RecyclerView.Adapter<Thumbnail_Adapter.ThumbnailHolder> {
    public Context context;
    /**
     * Starts at 0, so until it changes the first thumbnail is the bright one.
     */
    public int selectedPosition;
    public ThumbnailCallback callback;
    public List<b_2> thumbnails;

    public Thumbnail_Adapter(Context context, List<b_2> thumbnails, ThumbnailCallback callback) {
        this.context = context;
        this.thumbnails = thumbnails;
        this.callback = callback;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the thumbnail layout must be an ImageView, since it is cast directly.
        return new ThumbnailHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        b_2 item = thumbnails.get(position);
        holder.thumbnail.setImageBitmap(item.a);
        // With selectedPosition 2, row 2 draws at full opacity and every other row at 0.6.
        holder.thumbnail.setAlpha(position == selectedPosition ? 1f : 0.6f);
        // A new listener on each bind carries the position this holder now shows, since recycled
        // holders move between positions.
        holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public interface ThumbnailCallback {
        void onThumbnailClick(b_2.Filter filter);
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ThumbnailHolder(ImageView view) {
            super(view);
            thumbnail = view;
        }
    }
}
