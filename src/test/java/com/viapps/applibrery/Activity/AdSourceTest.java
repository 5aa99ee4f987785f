/*
 * Checks that the ad feed is stored with each field intact, that loading it twice adds no rows,
 * and that tapping a splash or exit-dialog ad opens its store link and logs a click report.
 * Stubs.serve runs before every test. loadFeed and assertClickReported poll shared static state
 * (AdCache.interstitialLoaded, AppUtils.adSource, ShadowLog) instead of waiting on callbacks. The
 * expected ids, names, links and counts are those of the served feed.
 */
package com.viapps.applibrery.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ad.model.AdItem;
import ad.util.AdCache;
import app.util.AppUtils;
import app.util.Stubs;

import com.ixrebex.love.couple.photo.editor.R;
import com.ixrebex.love.couple.photo.editor.Start_Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdSourceTest {

    @Before
    public void serve() throws Exception {
        Stubs.serve();
    }

    // The feed and its images are stored off the main thread: the main looper does not run while this waits.
    private AdSource loadFeed(Activity activity) throws InterruptedException {
        // Clears the flag left by any earlier load in the same run, so the wait below cannot end
        // at once; loadingTheSameFeedAgainAddsNoRows depends on this because it loads twice.
        AdCache.interstitialLoaded = false;
        AppUtils.initAds(activity);
        // Polls up to 500 times at 20 ms, about 10 seconds, until the flag is set and the
        // interstitial list is non-empty. If the flag is set but the list stays empty, the
        // assertion below still passes and the later checks fail.
        for (int i = 0; i < 500 && !(AdCache.interstitialLoaded && !AdSource.getInterstitialAds(AppUtils.adSource).isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertTrue(AdCache.interstitialLoaded);
        return AppUtils.adSource;
    }

    private void assertClickReported(String appId, String type) throws InterruptedException {
        // The report is found in ShadowLog under that tag; matching substrings of the JSON means
        // field order and any other fields do not matter.
        Stubs.waitFor(() -> ShadowLog.getLogsForTag("LLLLL_Click: ").stream().anyMatch(log ->
                log.msg.contains("\"app_id\":\"" + appId + "\"") && log.msg.contains("\"type\":\"" + type + "\"")));
    }

    @Test
    public void feedIsStoredWithEachValueInItsColumn() throws Exception {
        AdSource source = loadFeed(Robolectric.buildActivity(Activity.class).setup().get());

        List<AdItem> splash = AdSource.getSplashAds(source);
        // The feed gives three splash rows; the first, app id 101, is checked field by field, with
        // animated stored as the int 1.
        assertEquals(3, splash.size());
        AdItem ad = splash.get(0);
        assertEquals("101", ad.appId);
        assertEquals("Heart Frames", ad.appName);
        assertEquals("com.example.heartframes", ad.packageName);
        assertEquals("market://details?id=com.example.heartframes", ad.appLink);
        assertEquals("Frames full of hearts", ad.shortDescription);
        assertEquals(1, ad.animated);
        // Icon and banner contents are only checked to be non-empty.
        assertFalse(ad.appIcon.isEmpty());
        assertEquals(2, AdSource.getExitAds(source).size());
        List<AdItem> interstitial = AdSource.getInterstitialAds(source);
        assertEquals("Night Sky Editor", interstitial.get(0).appName);
        assertFalse(interstitial.get(0).banner.isEmpty());
    }

    @Test
    public void loadingTheSameFeedAgainAddsNoRows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadFeed(activity);
        // The second load runs on the same activity; counts of 3, 2 and 1, the same as after one
        // load, show that no duplicate rows were stored.
        AdSource source = loadFeed(activity);

        assertEquals(3, AdSource.getSplashAds(source).size());
        assertEquals(2, AdSource.getExitAds(source).size());
        assertEquals(1, AdSource.getInterstitialAds(source).size());
    }

    @Test
    public void splashTapReportsTheClickAndOpensTheStorePage() throws Exception {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        RecyclerView splashAds = activity.findViewById(R.id.splash_ads);
        Stubs.waitFor(() -> splashAds.getAdapter() != null);

        // Row 1 is the second splash ad, app id 102, whose store link is expected below.
        Stubs.row(splashAds, 1).performClick();

        // The tap must start an activity whose data is the ad's market link.
        assertEquals("market://details?id=com.example.weddingcards", shadowOf(activity).getNextStartedActivity().getDataString());
        assertClickReported("102", "splash");
    }

    @Test
    public void exitDialogTapReportsTheClickAndConfirmExits() throws Exception {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // The exit dialog lists ads from this adapter, so back is pressed only once it exists.
        Stubs.waitFor(() -> AdSource.getExitAdapter(AppUtils.adSource) != null);

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View exitAd = Stubs.row((RecyclerView) shadowOf(dialog).getView(), 0);
        exitAd.performClick();

        assertEquals("market://details?id=com.example.gardenframes", shadowOf(activity).getNextStartedActivity().getDataString());
        assertClickReported("201", "exit");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so isFinishing is checked only after the
        // exit has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
