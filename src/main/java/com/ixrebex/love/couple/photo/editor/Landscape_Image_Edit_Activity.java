package com.ixrebex.love.couple.photo.editor;

import android.os.Bundle;
import android.widget.LinearLayout;

// The edit screen for landscape frames: the same screen, with its own options layout.
public class Landscape_Image_Edit_Activity extends Portrait_Image_Edit_Activity {
    /**
     * This hides the parent's static field of the same name, so each screen class holds its own
     * options layout.
     */
    public static LinearLayout filterOptionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterOptionsLayout = findViewById(R.id.filterOptionsLayout);
    }
}
