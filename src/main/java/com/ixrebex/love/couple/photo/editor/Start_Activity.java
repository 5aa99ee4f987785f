/*
 * Starts the ad setup and the resource sync on each creation. The start button swaps
 * PortraitFragment into frame_container, and the back key asks before leaving.
 */
package com.ixrebex.love.couple.photo.editor;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viapps.applibrery.Activity.AdSource;

import app.data.sync.ResourceSyncTask;
import app.portrait.PortraitFragment;
import app.util.AppUtils;

// The start screen: splash ads (filled in by the ad source), the start button and the exit dialog.
public class Start_Activity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        AppUtils.initAds(this);
        new ResourceSyncTask(this).execute();
        findViewById(R.id.btn_start).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new PortraitFragment()).commit());
    }

    /**
     * Back never finishes the screen directly, since super is not called.
     */
    @Override
    public void onBackPressed() {
        // Each back press makes a new list, a grid three columns wide, around the exit adapter
        // held by AppUtils.adSource.
        RecyclerView exitAds = new RecyclerView(this);
        exitAds.setLayoutManager(new GridLayoutManager(this, 3));
        exitAds.setAdapter(AdSource.getExitAdapter(AppUtils.adSource));
        // OK finishes the screen; Cancel has no listener, so the dialog just closes and the screen
        // stays.
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setView(exitAds)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
