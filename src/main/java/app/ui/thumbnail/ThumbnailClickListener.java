/*
 * Reacts to a tap on one thumbnail. If that thumbnail is not already selected, it passes item.b to
 * the adapter's callback, stores the position as the adapter's and AppUtils' selection and
 * refreshes the list. Then, whether or not the selection changed, it shows or hides the static
 * filterOptionsLayout of the edit activity that matches AppUtils.selectedCategory.
 */
package app.ui.thumbnail;

import android.util.Log;
import android.view.View;

import com.ixrebex.love.couple.photo.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.love.couple.photo.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.love.couple.photo.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.love.couple.photo.editor.R;

import app.util.AppUtils;
import d.m.a.c.b_2;

/**
 * Handles click events on thumbnail items in the thumbnail strip.
 * <p>
 * Selecting the first thumbnail collapses the edit screen's options layout
 * when it is visible; selecting any other expands it when it is gone.
 */
public class ThumbnailClickListener implements View.OnClickListener {

    /**
     * Captured once per bound list item so each listener knows its own row.
     */
    public final Thumbnail_Adapter adapter;
    public final int position;
    public final b_2 item;

    public ThumbnailClickListener(Thumbnail_Adapter adapter, int position, b_2 item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.e("llll_test :", "dsf");

        // Tapping the already selected thumbnail skips the callback and the refresh, but the
        // layout toggle below still runs.
        if (adapter.selectedPosition != position) {
            adapter.callback.onThumbnailClick(item.b);
            adapter.selectedPosition = position;
            // Kept equal to adapter.selectedPosition after every change.
            AppUtils.selectedFilter = adapter.selectedPosition;
            // Rebinds every row, so both the old and the new positions redraw.
            adapter.notifyDataSetChanged();
        }

        // The category is compared with string resources. If it matches neither portrait nor
        // landscape, no layout changes. Example: tapping position 3 while the layout is GONE
        // expands it, and tapping position 0 while it is VISIBLE collapses it. An INVISIBLE layout
        // is left untouched in both cases.
        if (AppUtils.selectedCategory.equals(adapter.context.getResources().getString(R.string.portrait))) {
            if (position == 0) {
                if (Portrait_Image_Edit_Activity.filterOptionsLayout.getVisibility() == View.VISIBLE)
                    AppUtils.collapseHeight(Portrait_Image_Edit_Activity.filterOptionsLayout);
            } else if (Portrait_Image_Edit_Activity.filterOptionsLayout.getVisibility() == View.GONE)
                AppUtils.expandHeight(Portrait_Image_Edit_Activity.filterOptionsLayout);
        } else if (AppUtils.selectedCategory.equals(adapter.context.getResources().getString(R.string.landscape))) {
            // Same visibility rules, applied to the landscape activity's layout.
            if (position == 0) {
                if (Landscape_Image_Edit_Activity.filterOptionsLayout.getVisibility() == View.VISIBLE)
                    AppUtils.collapseHeight(Landscape_Image_Edit_Activity.filterOptionsLayout);
            } else if (Landscape_Image_Edit_Activity.filterOptionsLayout.getVisibility() == View.GONE)
                AppUtils.expandHeight(Landscape_Image_Edit_Activity.filterOptionsLayout);
        }
    }
}
