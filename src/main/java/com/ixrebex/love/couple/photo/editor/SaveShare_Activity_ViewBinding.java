/*
 * Fills SaveShare_Activity's image and three button fields from views under a given root, then
 * nulls them on unbind; unbind may succeed only once per binding.
 */
package com.ixrebex.love.couple.photo.editor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SaveShare_Activity_ViewBinding implements Unbinder {
    private SaveShare_Activity target;

    public SaveShare_Activity_ViewBinding(SaveShare_Activity target, View view) {
        this.target = target;
        // Each lookup throws if the id is absent under view or not an ImageView; the quoted text
        // names the field in that error.
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'",ImageView.class);
        target.btn_rate = Utils.findRequiredViewAsType(view, R.id.btn_rate, "field 'btn_rate'",ImageView.class);
        target.btn_share = Utils.findRequiredViewAsType(view, R.id.btn_share, "field 'btn_share'",ImageView.class);
        target.btn_home= Utils.findRequiredViewAsType(view, R.id.btn_home, "field 'btn_home'",ImageView.class);
    }

    @Override
    public void unbind() {
        SaveShare_Activity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.image = null;
        target.btn_rate = null;
        target.btn_share = null;
        target.btn_home = null;
    }
}
