/*
 * Turns a tap on a splash-ad row into a click report and a store page for that ad's package.
 */
package ad.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ad.model.AdItem;
import ad.ui.AdAdapter;

import com.viapps.applibrery.Activity.AdSource;

// A tap on a splash ad reports the click and opens the app's store page.
public class SplashAdClickListener implements AdAdapter.AdItemListener {

    public final AdSource source;

    public SplashAdClickListener(AdSource source) {
        this.source = source;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list is read from the database on each tap, so position must index the same order
        // the adapter shows.
        AdItem item = AdSource.getSplashAds(source).get(position);
        source.new AdClickTask(source.activity.getPackageName(), item.appId, "splash").execute();
        source.activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + item.packageName)));
    }
}
