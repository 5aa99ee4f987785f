/*
 * Holds the view holder for one frame cell of a gallery list.
 */
package com.ixrebex.love.couple.photo.editor.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.love.couple.photo.editor.R;

public class Landscape_Fragment extends Fragment {

    // A frame in the gallery (layout graphics_frames_portrait).
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_frame;
        public RelativeLayout relative_main;

        public FrameViewHolder(View view) {
            super(view);
            // Each lookup runs once per created row; if the inflated layout lacks an id, that
            // field is null.
            img_frame = view.findViewById(R.id.img_frame);
            relative_main = view.findViewById(R.id.relative_main);
        }
    }
}
