/*
 * Each instance opens the ad database and, while it is built, requests the ad feed from adsUrl
 * with the device id, with delivery run on one shared background thread. The ad lists are read
 * from AdDatabase tables on each call and not kept in the instance. The splash and exit adapters
 * come in through static setters that also attach click listeners, and AdClickTask reports taps to
 * clickUrl. The other static accessors read and write the private ad fields, which no other code
 * in the class touches.
 */
package com.viapps.applibrery.Activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import ad.R;
import ad.activity.ExitAdClickListener;
import ad.activity.SplashAdClickListener;
import ad.db.AdDatabase;
import ad.model.AdItem;
import ad.ui.AdAdapter;
import ad.ui.ExitAdapter;
import app.ads.response.AdsResponseHandler;
import app.ads.response.ClickResponseHandler;

import b.t.Q;
import d.b.b.g;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Loads the cross-promotion ad feed, keeps it in AdDatabase and reports taps on the ads.
public class AdSource {
    /**
     * Stubs.serve rewrites both URLs to the local asset server; each URL is read when a source is
     * built or a click is reported, so a change applies from then on.
     */
    public static String adsUrl = "https://assets.example/ads/feed";
    public static String clickUrl = "https://assets.example/ads/click";
    // The handler downloads the ads' images, so the feed is delivered off the main thread, one feed at a time.
    private static final Executor feedExecutor = Executors.newSingleThreadExecutor();

    /**
     * Public because the click listeners use it for the package name and to start activities.
     */
    public Activity activity;
    private String id, name, icon, packageName, appLink, banner, shortDescription;
    private int animated, status;
    private AdDatabase database;
    private AdAdapter adAdapter;
    private ExitAdapter exitAdapter;

    public AdSource(Activity activity) {
        this.activity = activity;
        this.database = new AdDatabase(activity);
        // The ANDROID_ID value from Settings.Secure goes to AdsResponseHandler together with this
        // source.
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        g.a_2 request = Q.e(adsUrl);
        request.executor = feedExecutor;
        request.a().a(new AdsResponseHandler(this, deviceId));
    }

    public static void setId(AdSource source, String id) {
        source.id = id;
    }

    public static String getId(AdSource source) {
        return source.id;
    }

    public static void setName(AdSource source, String name) {
        source.name = name;
    }

    public static String getName(AdSource source) {
        return source.name;
    }

    public static void setIcon(AdSource source, String icon) {
        source.icon = icon;
    }

    public static String getIcon(AdSource source) {
        return source.icon;
    }

    public static void setPackageName(AdSource source, String packageName) {
        source.packageName = packageName;
    }

    public static String getPackageName(AdSource source) {
        return source.packageName;
    }

    public static void setAppLink(AdSource source, String appLink) {
        source.appLink = appLink;
    }

    public static String getAppLink(AdSource source) {
        return source.appLink;
    }

    public static void setBanner(AdSource source, String banner) {
        source.banner = banner;
    }

    public static String getBanner(AdSource source) {
        return source.banner;
    }

    public static void setShortDescription(AdSource source, String shortDescription) {
        source.shortDescription = shortDescription;
    }

    public static String getShortDescription(AdSource source) {
        return source.shortDescription;
    }

    public static void setAnimated(AdSource source, int animated) {
        source.animated = animated;
    }

    public static int getAnimated(AdSource source) {
        return source.animated;
    }

    public static void setStatus(AdSource source, int status) {
        source.status = status;
    }

    public static int getStatus(AdSource source) {
        return source.status;
    }

    public static AdDatabase getDatabase(AdSource source) {
        return source.database;
    }

    public static ArrayList<AdItem> getSplashAds(AdSource source) {
        return source.database.getApps(AdDatabase.splashTable);
    }

    public static ArrayList<AdItem> getExitAds(AdSource source) {
        return source.database.getApps(AdDatabase.exitTable);
    }

    public static ArrayList<AdItem> getInterstitialAds(AdSource source) {
        return source.database.getApps(AdDatabase.interstitialTable);
    }

    // The splash list shows in the screen's R.id.splash_ads, where the screen has one.
    public static void setAdAdapter(AdSource source, AdAdapter adapter) {
        source.adAdapter = adapter;
        adapter.listener = new SplashAdClickListener(source);
        // runOnUiThread lets a background caller touch the view; when called on the UI thread it
        // runs at once.
        source.activity.runOnUiThread(() -> {
            RecyclerView splashList = source.activity.findViewById(R.id.splash_ads);
            if (splashList != null) {
                splashList.setAdapter(adapter);
            }
        });
    }

    public static void setExitAdapter(AdSource source, ExitAdapter adapter) {
        source.exitAdapter = adapter;
        // Unlike setAdAdapter, this touches no view. The back dialog of Start_Activity reads the
        // adapter through getExitAdapter, which returns null until this has run.
        adapter.listener = new ExitAdClickListener(source);
    }

    public static ExitAdapter getExitAdapter(AdSource source) {
        return source.exitAdapter;
    }

    // Reports a tap on an ad; the server's answer goes to ClickResponseHandler.
    public class AdClickTask extends AsyncTask<Object, Void, Void> {
        public final String packageName;
        public final String appId;
        public final String type;

        /**
         * As an inner class it is built with source.new AdClickTask, and it passes AdSource.this
         * to ClickResponseHandler.
         */
        public AdClickTask(String packageName, String appId, String type) {
            this.packageName = packageName;
            this.appId = appId;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // Parameters are appended as given: package com.example.game, app id 12 and type
            // splash give clickUrl?package=com.example.game&app_id=12&type=splash.
            Q.e(clickUrl + "?package=" + packageName + "&app_id=" + appId + "&type=" + type).a()
                    .a(new ClickResponseHandler(AdSource.this));
            return null;
        }
    }
}
