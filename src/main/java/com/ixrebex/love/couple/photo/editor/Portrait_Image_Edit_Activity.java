/*
 * Shows the photo from AppUtils.firstBitmap under the frame at AppUtils.selectedPosition in
 * PortraitFragment.frames, so both must be set before launch. Each filter tap rebuilds
 * filteredBitmap from the original photo. save draws the frame over it into a PNG and puts the
 * file's path in AppUtils.savedPath for the next screen.
 */
package com.ixrebex.love.couple.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrebex.love.couple.photo.editor.All_Adapters.Thumbnail_Adapter;

import app.model.FrameData;
import app.portrait.PortraitFragment;
import app.util.AppUtils;
import d.m.a.c.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// The photo under the chosen frame, the filter strip and save; the landscape screen is the same screen.
public class Portrait_Image_Edit_Activity extends Activity implements Thumbnail_Adapter.ThumbnailCallback {
    /**
     * Static, so it holds the layout of the last edit screen created; the landscape subclass
     * declares its own field with this name.
     */
    public static LinearLayout filterOptionsLayout;
    public ImageView img_photo, img_frame;
    public Bitmap filteredBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_edit_activity);
        filterOptionsLayout = findViewById(R.id.filterOptionsLayout);
        img_photo = findViewById(R.id.img_photo);
        img_frame = findViewById(R.id.img_frame);
        filteredBitmap = AppUtils.firstBitmap;
        img_photo.setImageBitmap(filteredBitmap);
        FrameData frame = PortraitFragment.frames.get(AppUtils.selectedPosition);
        // An empty base64Image makes Glide fetch imageUrl instead of decoding the stored copy.
        Glide.with(this).load(frame.base64Image.equals("") ? frame.imageUrl : AppUtils.decodeBase64(frame.base64Image))
                .into(img_frame);
        RecyclerView thumbnails = findViewById(R.id.rv_thumbnails);
        thumbnails.setAdapter(new Thumbnail_Adapter(this,
                b_2.thumbnails(Bitmap.createScaledBitmap(AppUtils.firstBitmap, 96, 96, true)), this));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    public void onThumbnailClick(b_2.Filter filter) {
        // Starting from the original keeps filters from stacking: tapping A and then B shows only
        // B.
        filteredBitmap = filter.processFilter(AppUtils.firstBitmap);
        img_photo.setImageBitmap(filteredBitmap);
    }

    // Writes the filtered photo with its frame over it to a picture file, then shows the save screen.
    public void save() {
        // Canvas needs a mutable bitmap, and drawing on a copy leaves filteredBitmap untouched.
        Bitmap framed = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Drawable frame = img_frame.getDrawable();
        if (frame != null) {
            // Stretches the frame over the photo, so a 4 by 4 photo gives bounds 0,0,4,4; if
            // img_frame has no drawable yet, the photo is saved without a frame.
            frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
            frame.draw(new Canvas(framed));
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Love_Couple_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On failure savedPath keeps its old value and the save screen does not open.
            Log.e("LLLL_ERROR", e.getMessage());
            return;
        }
        AppUtils.savedPath = file.getAbsolutePath();
        startActivity(new Intent(this, SaveShare_Activity.class));
    }
}
