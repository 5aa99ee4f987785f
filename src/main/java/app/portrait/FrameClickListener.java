/*
 * Handles a tap on a frame by recording the chosen category and position in shared static state.
 * It then requests an interstitial ad, and PortraitAdCallback moves on to face selection once the
 * ad closes or fails to load.
 */
package app.portrait;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.util.AppUtils;

public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    public final int position;

    public FrameClickListener(FrameAdapter frameAdapter, int pos) {
        adapter = frameAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {

        PortraitFragment.frameSelected = true;
        AppUtils.selectedCategory = adapter.category;
        AppUtils.selectedPosition = position;
        InterstitialAd ad = PortraitFragment.getInterstitialAd(adapter.fragment);

        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
        // The listener is attached after loadAd is issued, and it replaces any listener left by an
        // earlier tap.
        PortraitFragment.getInterstitialAd(adapter.fragment).setAdListener(new PortraitAdCallback(this));

    }
}
