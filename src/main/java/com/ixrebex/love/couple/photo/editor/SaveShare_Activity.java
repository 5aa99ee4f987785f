/*
 * Displays the PNG at AppUtils.savedPath and offers three actions: the store page of this app, a
 * share chooser for the picture, and a return home that clears the shared state.
 */
package com.ixrebex.love.couple.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.util.AppUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;

// Shows the saved picture: rate this app, share the picture, or go home.
public class SaveShare_Activity extends Activity {
    public ImageView image;
    public ImageView btn_rate;
    public ImageView btn_share;
    public ImageView btn_home;
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveshare_activity);
        // onCreate uses the view fields right after this call, so the binding must have set them
        // by then.
        unbinder = ButterKnife.bind(this);
        image.setImageBitmap(BitmapFactory.decodeFile(AppUtils.savedPath));
        btn_rate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()))));
        btn_share.setOnClickListener(v -> {
            // getUriForFile needs a FileProvider declared under the package name plus .provider
            // that covers this file's directory, or it throws.
            Uri picture = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(AppUtils.savedPath));
            // The read grant lets the chosen app open the content URI.
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        });
        btn_home.setOnClickListener(v -> {
            // Shared state is cleared before the start screen opens.
            AppUtils.resetState();
            AppUtils.startActivityAndFinish(this, Start_Activity.class);
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
