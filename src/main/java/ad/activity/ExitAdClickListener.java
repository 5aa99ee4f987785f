package ad.activity;

import ad.ui.ExitAdapter;

import com.viapps.applibrery.Activity.AdSource;

// The exit adapter's tap reads the ad source from here.
public class ExitAdClickListener implements ExitAdapter.ExitItemListener {

    /**
     * The exit adapter's tap reads this source, so it must be the one that built the adapter.
     */
    public final AdSource source;

    public ExitAdClickListener(AdSource source) {
        this.source = source;
    }
}
