/*
 * Drives the launcher activity through Robolectric and prints what each screen shows instead of
 * asserting it. start() first waits until the splash ad list, the exit ad adapter and every stored
 * frame with its image are ready. It then prints the splash ad names, taps start to list the
 * frames, and finally presses back to print the exit dialog's ad names. The exit dialog is taken
 * from ShadowDialog.getLatestDialog, so it must be the most recent dialog shown when it is read.
 */
package com.ixrebex.love.couple.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FrameData;
import app.portrait.PortraitFragment;
import app.util.AppUtils;
import app.util.FrameDatabase;
import app.util.Stubs;

import com.viapps.applibrery.Activity.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The start (README): the launcher under Robolectric, against the asset server from stubs/, printing what it shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints the tv_package_name text of each row, fetched through Stubs.row; the adapter must
     * already be set, since getAdapter() is used without a null check.
     */
    private static void printNames(String title, RecyclerView ads) {
        System.out.println(title + ":");
        for (int i = 0; i < ads.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) Stubs.row(ads, i).findViewById(R.id.tv_package_name)).getText());
        }
    }

    @Test
    public void start() throws Exception {
        Stubs.serve();
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        RecyclerView splashAds = activity.findViewById(R.id.splash_ads);
        FrameDatabase db = new FrameDatabase(activity);
        // The adapter is checked before anything else, and the frames must all carry image data,
        // so that printing starts only once the splash list, the exit adapter and the downloads
        // are ready.
        Stubs.waitFor(() -> splashAds.getAdapter() != null && AdSource.getExitAdapter(AppUtils.adSource) != null && !db.getFrames().isEmpty()
                && db.getFrames().stream().noneMatch(frame -> frame.base64Image.isEmpty()));
        printNames("Splash ads", splashAds);

        activity.findViewById(R.id.btn_start).performClick();
        // Runs what the click posted to the main looper, so recycle_portrait is looked up only
        // after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView gallery = activity.findViewById(R.id.recycle_portrait);
        System.out.println("Frames listed: " + gallery.getAdapter().getItemCount());
        // Lists the static PortraitFragment.frames rather than the adapter's rows; an entry is
        // marked downloaded only when its base64Image is non-empty.
        for (FrameData frame : PortraitFragment.frames) {
            System.out.println("  " + frame.imageUrl + (frame.base64Image.isEmpty() ? "" : " (downloaded)"));
        }

        activity.onBackPressed();
        // Assumes the latest dialog is an AlertDialog whose custom view is the RecyclerView of
        // exit ads.
        printNames("Exit dialog ads", (RecyclerView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView());
    }
}
