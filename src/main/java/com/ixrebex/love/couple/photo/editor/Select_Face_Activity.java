/*
 * Opens the gallery picker, decodes the chosen image into AppUtils.firstBitmap, then replaces
 * itself with the edit screen for the current category.
 */
package com.ixrebex.love.couple.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

// Picks the photo to put under the chosen frame.
public class Select_Face_Activity extends Activity {
    public static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_face_activity);
        findViewById(R.id.btn_gallery).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a missing result intent leave all state
        // unchanged.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try (InputStream photo = getContentResolver().openInputStream(data.getData())) {
            // BitmapFactory returns null for data it cannot decode, which leaves firstBitmap null.
            AppUtils.firstBitmap = BitmapFactory.decodeStream(photo);
        } catch (IOException e) {
            Log.e("LLLL_ERROR", e.getMessage());
            return;
        }
        // Only a category equal to the landscape string opens the landscape screen; any other
        // value opens portrait, and selectedCategory must not be null.
        AppUtils.startActivityAndFinish(this, AppUtils.selectedCategory.equals(getString(R.string.landscape))
                ? Landscape_Image_Edit_Activity.class : Portrait_Image_Edit_Activity.class);
    }
}
