/*
 * Reacts to the interstitial requested by FrameClickListener and reaches the fragment through the
 * listener's adapter. A loaded ad is shown at once and sets adShown. On close, or on load failure
 * after clearing adShown, it starts the face-selection intent and finishes the host activity.
 */
package app.portrait;

import com.google.android.gms.ads.AdListener;

import app.util.AppUtils;

// Opens face selection once the interstitial is closed or fails to load.
public class PortraitAdCallback extends AdListener {

    public final FrameClickListener clickListener;

    public PortraitAdCallback(FrameClickListener frameClickListener) {
        clickListener = frameClickListener;
    }

    @Override
    public void onAdClosed() {

        clickListener.adapter.fragment.startActivity(PortraitFragment.getSelectFaceIntent(
                clickListener.adapter.fragment));

        clickListener.adapter.fragment.getActivity().finish();

    }

    @Override
    public void onAdFailedToLoad(int i) {
        AppUtils.adShown = false;
        clickListener.adapter.fragment.startActivity(PortraitFragment.getSelectFaceIntent(
                clickListener.adapter.fragment));
        clickListener.adapter.fragment.getActivity().finish();

    }

    @Override
    public void onAdLoaded() {
        AppUtils.adShown = true;
        // Showing from onAdLoaded means the ad appears only once loading finishes, and onAdClosed
        // then continues the flow.
        PortraitFragment.getInterstitialAd(clickListener.adapter.fragment).show();
    }
}
