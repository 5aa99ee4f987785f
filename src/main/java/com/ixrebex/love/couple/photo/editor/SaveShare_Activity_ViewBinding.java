package com.ixrebex.love.couple.photo.editor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.a.a_2;

public class SaveShare_Activity_ViewBinding implements Unbinder {

    public SaveShare_Activity_ViewBinding(SaveShare_Activity target, View view) {
        target.image = a_2.a(view, R.id.image, "field 'image'",ImageView.class);
        target.btn_rate = a_2.a(view, R.id.btn_rate, "field 'btn_rate'",ImageView.class);
        target.btn_share = a_2.a(view, R.id.btn_share, "field 'btn_share'",ImageView.class);
        target.btn_home= a_2.a(view, R.id.btn_home, "field 'btn_home'",ImageView.class);
    }
}
