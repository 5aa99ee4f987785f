/*
 * Turns one JSON response into three ad lists (splash, exit and interstitial) and handles each the
 * same way. It parses the entries into AdItem objects and replaces the matching static list and
 * loaded flag in AdCache. It then downloads each entry's icon (and, for interstitial entries, its
 * banner) on the calling thread and writes rows to the database that AdSource returns. Each row is
 * tagged with location. The sections run in a fixed order inside one try block, so a JSON error in
 * a later section leaves the earlier sections' cache updates and rows in place.
 */
package app.ads.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Log;

import ad.util.AdCache;
import ad.db.AdDatabase;
import ad.model.AdItem;
import ad.ui.AdAdapter;
import ad.ui.ExitAdapter;

import com.viapps.applibrery.Activity.AdSource;

import d.b.d.a_2;
import d.b.f.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the AdSource whose fields, lists, database and adapters are read and written, plus the
 * location string stored with every row.
 */
public class AdsResponseHandler implements b_2 {
    public final AdSource adSource;
    /**
     * Passed unchanged as the last argument of every insert call, in all three sections.
     */
    public final String location;

    public AdsResponseHandler(AdSource adSource, String location) {
        this.adSource = adSource;
        this.location = location;
    }

    /**
     * Success path. Any missing array or field throws JSONException and jumps to the final catch.
     * For example, if "exit" is absent, the splash rows are saved but the exit and interstitial
     * sections are skipped.
     */
    @Override
    public void a(JSONObject jsonObject) {
        Log.e("LLLL_Response: ",jsonObject.toString());
        ArrayList<AdItem> ads = new ArrayList<>();
        try {
            // getJSONArray throws if "splash" is missing or not an array, and getString or getInt
            // throw for a missing field, so one malformed entry stops the whole method there.
            JSONArray splashArray = jsonObject.getJSONArray("splash");
            for (int i = 0; i < splashArray.length(); i++) {
                JSONObject object = splashArray.getJSONObject(i);
                // Each value is written into adSource and read straight back for the AdItem, so
                // adSource's single fields end up holding only the most recently parsed entry.
                AdSource.setId(adSource, object.getString("id"));
                AdSource.setName(adSource, object.getString("name"));
                AdSource.setIcon(adSource, object.getString("icon"));
                AdSource.setPackageName(adSource, object.getString("packageName"));
                AdSource.setAppLink(adSource, object.getString("appLink"));
                AdSource.setBanner(adSource, object.getString("banner"));
                AdSource.setShortDescription(adSource, object.getString("shortDescription"));
                AdSource.setAnimated(adSource, object.getInt("animated"));
                AdSource.setStatus(adSource, object.getInt("status"));

                // A new AdItem per entry keeps the list elements independent of adSource's
                // overwritten fields.
                AdItem item = new AdItem();
                item.setId(AdSource.getId(adSource));
                item.setName(AdSource.getName(adSource));
                item.setIcon(AdSource.getIcon(adSource));
                item.setPackageName(AdSource.getPackageName(adSource));
                item.setAppLink(AdSource.getAppLink(adSource));
                item.setBanner(AdSource.getBanner(adSource));
                item.setShortDescription(AdSource.getShortDescription(adSource));
                item.setAnimated(AdSource.getAnimated(adSource));
                item.setStatus(AdSource.getStatus(adSource));
                ads.add(item);
            }

            // The flag is set even when the array was empty. Both branches leave AdCache.splashAds
            // equal to the freshly parsed entries, replacing any earlier contents rather than
            // appending to them.
            AdCache.splashLoaded = true;
            if (!AdCache.splashAds.isEmpty()) {
                AdCache.splashAds.clear();
                AdCache.splashAds.addAll(ads);
            } else {
                AdCache.splashAds.addAll(ads);
            }

            Log.e("LLL_Size: ", AdCache.splashAds.size() + "");

            for (int i = 0; i < AdCache.splashAds.size(); i++) {

                // Stays null if the icon string is not a valid URL (MalformedURLException is an
                // IOException) or the download fails, and that null is then handed to
                // encodeBitmap.
                Bitmap icon = null;

                // Images are downloaded on the calling thread
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                // permitAll lifts StrictMode's checks, so the network reads below do not trigger
                // its network-on-thread penalty; the policy stays in force for this thread after
                // the method returns.
                StrictMode.setThreadPolicy(policy);

                try {
                    URL iconURL = new URL(AdCache.splashAds.get(i).getIcon());
                    // decodeStream returns null when the bytes are not a decodable image, so a
                    // reachable but broken icon also yields a null bitmap.
                    icon = BitmapFactory.decodeStream((InputStream) iconURL.getContent());
                } catch (IOException e) {
                    Log.e("LLLL_ERROR", e.getMessage());
                }

                String iconBitmap = AdCache.encodeBitmap(icon);

                // If adSource's splash list is empty, every entry is inserted with no duplicate
                // check. Otherwise an entry is inserted only when no row with its name exists.
                // Example: cache holds A and B, the list is non-empty and the table already has A,
                // so only B is inserted.
                if(!AdSource.getSplashAds(adSource).isEmpty()){

                    if(!AdSource.getDatabase(adSource).hasSplashApp(AdCache.splashAds.get(i).getName())){
                        AdSource.getDatabase(adSource).insertSplashApp(AdCache.splashAds.get(i).getName(), AdCache.splashAds.get(i).getId(),
                                iconBitmap, AdCache.splashAds.get(i).getShortDescription(), AdCache.splashAds.get(i).getPackageName(),
                                AdCache.splashAds.get(i).getBanner(), AdCache.splashAds.get(i).getAppLink(), AdCache.splashAds.get(i).getAnimated(),
                                location);
                    }

                } else {
                    AdSource.getDatabase(adSource).insertSplashApp(AdCache.splashAds.get(i).getName(), AdCache.splashAds.get(i).getId(),
                            iconBitmap, AdCache.splashAds.get(i).getShortDescription(), AdCache.splashAds.get(i).getPackageName(),
                            AdCache.splashAds.get(i).getBanner(), AdCache.splashAds.get(i).getAppLink(), AdCache.splashAds.get(i).getAnimated(),
                            location);
                }
            }

            // The adapter is built from AdSource's splash list, not from AdCache.splashAds, and is
            // created only after all inserts have run.
            AdAdapter adAdapter = new AdAdapter(adSource.activity, AdSource.getSplashAds(adSource));
            AdSource.setAdAdapter(adSource, adAdapter);
            Log.e("LLL_Records_Size: ", AdSource.getSplashAds(adSource).size() + "");

            /////////////////////////
            ////EXIT Ads
            ////////////////////////////

            ads.clear();
            // Same steps as the splash section, but against the exit cache, the exit flag and the
            // exit table.
            JSONArray exitArray = jsonObject.getJSONArray("exit");
            for (int i = 0; i < exitArray.length(); i++) {
                JSONObject object = exitArray.getJSONObject(i);
                AdSource.setId(adSource, object.getString("id"));
                AdSource.setName(adSource, object.getString("name"));
                AdSource.setIcon(adSource, object.getString("icon"));
                AdSource.setPackageName(adSource, object.getString("packageName"));
                AdSource.setAppLink(adSource, object.getString("appLink"));
                AdSource.setBanner(adSource, object.getString("banner"));
                AdSource.setShortDescription(adSource, object.getString("shortDescription"));
                AdSource.setAnimated(adSource, object.getInt("animated"));
                AdSource.setStatus(adSource, object.getInt("status"));

                AdItem item = new AdItem();
                item.setId(AdSource.getId(adSource));
                item.setName(AdSource.getName(adSource));
                item.setIcon(AdSource.getIcon(adSource));
                item.setPackageName(AdSource.getPackageName(adSource));
                item.setAppLink(AdSource.getAppLink(adSource));
                item.setBanner(AdSource.getBanner(adSource));
                item.setShortDescription(AdSource.getShortDescription(adSource));
                item.setAnimated(AdSource.getAnimated(adSource));
                item.setStatus(AdSource.getStatus(adSource));
                ads.add(item);
            }

            AdCache.exitLoaded = true;
            // Replaces the exit cache with the entries just parsed; an empty "exit" array leaves
            // it empty while exitLoaded is still set.
            if (!AdCache.exitAds.isEmpty()) {
                AdCache.exitAds.clear();
                AdCache.exitAds.addAll(ads);
            } else {
                AdCache.exitAds.addAll(ads);
            }

            Log.e("LLL_Eit_Size: ", AdCache.exitAds.size() + "");


            for (int i = 0; i < AdCache.exitAds.size(); i++) {
                // The policy is rebuilt and reapplied on every iteration with the same effect as
                // the first time.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                Bitmap icon = null;

                try {
                    URL iconURL = new URL(AdCache.exitAds.get(i).getIcon());
                    icon = BitmapFactory.decodeStream((InputStream) iconURL.getContent());
                } catch (IOException e) {
                    Log.e("LLLL_ERROR", e.getMessage());
                }

                String iconBitmap = AdCache.encodeBitmap(icon);

                // The same name-based duplicate rule as splash: the check applies only when
                // adSource already holds exit ads.
                if(!AdSource.getExitAds(adSource).isEmpty()){

                    if(!AdSource.getDatabase(adSource).hasExitApp(AdCache.exitAds.get(i).getName())){
                        AdSource.getDatabase(adSource).insertExitApp(AdCache.exitAds.get(i).getName(), AdCache.exitAds.get(i).getId(),
                                iconBitmap, AdCache.exitAds.get(i).getShortDescription(), AdCache.exitAds.get(i).getPackageName(),
                                AdCache.exitAds.get(i).getBanner(), AdCache.exitAds.get(i).getAppLink(), AdCache.exitAds.get(i).getAnimated(),
                                location);
                    }

                } else {
                    AdSource.getDatabase(adSource).insertExitApp(AdCache.exitAds.get(i).getName(), AdCache.exitAds.get(i).getId(),
                            iconBitmap, AdCache.exitAds.get(i).getShortDescription(), AdCache.exitAds.get(i).getPackageName(),
                            AdCache.exitAds.get(i).getBanner(), AdCache.exitAds.get(i).getAppLink(), AdCache.exitAds.get(i).getAnimated(),
                            location);
                }
            }


            ExitAdapter exitAdapter = new ExitAdapter(AdSource.getExitAds(adSource), adSource.activity);
            AdSource.setExitAdapter(adSource, exitAdapter);
            Log.e("LLL_Records_Exit_Size: ", AdSource.getSplashAds(adSource).size() + "");



            /////////////////////////
            ////Interstitial Ads
            ////////////////////////////

            ads.clear();
            // The key is read exactly as "interstital", so a response using any other spelling
            // throws here and ends the method.
            JSONArray interstitialArray = jsonObject.getJSONArray("interstital");
            for (int i = 0; i < interstitialArray.length(); i++) {
                JSONObject object = interstitialArray.getJSONObject(i);
                AdSource.setId(adSource, object.getString("id"));
                AdSource.setName(adSource, object.getString("name"));
                AdSource.setIcon(adSource, object.getString("icon"));
                AdSource.setPackageName(adSource, object.getString("packageName"));
                AdSource.setAppLink(adSource, object.getString("appLink"));
                AdSource.setBanner(adSource, object.getString("banner"));
                AdSource.setShortDescription(adSource, object.getString("shortDescription"));
                AdSource.setAnimated(adSource, object.getInt("animated"));
                AdSource.setStatus(adSource, object.getInt("status"));

                AdItem item = new AdItem();
                item.setId(AdSource.getId(adSource));
                item.setName(AdSource.getName(adSource));
                item.setIcon(AdSource.getIcon(adSource));
                item.setPackageName(AdSource.getPackageName(adSource));
                item.setAppLink(AdSource.getAppLink(adSource));
                item.setBanner(AdSource.getBanner(adSource));
                item.setShortDescription(AdSource.getShortDescription(adSource));
                item.setAnimated(AdSource.getAnimated(adSource));
                item.setStatus(AdSource.getStatus(adSource));
                ads.add(item);
            }

            // Replaces the interstitial cache and sets its flag, exactly as the other two sections
            // do.
            AdCache.interstitialLoaded = true;
            if (!AdCache.interstitialAds.isEmpty()) {
                AdCache.interstitialAds.clear();
                AdCache.interstitialAds.addAll(ads);
            } else {
                AdCache.interstitialAds.addAll(ads);
            }

            Log.e("LLL_Eit_Size: ", AdCache.interstitialAds.size() + "");


            for (int i = 0; i < AdCache.interstitialAds.size(); i++) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                Bitmap icon = null;
                Bitmap banner = null;

                // Icon and banner share one try block. If the icon fetch throws, the banner is
                // never requested and both stay null. If only the banner fails, the decoded icon
                // is kept.
                try {
                    URL iconURL = new URL(AdCache.interstitialAds.get(i).getIcon());
                    URL bannerURL = new URL(AdCache.interstitialAds.get(i).getBanner());

                    icon = BitmapFactory.decodeStream((InputStream) iconURL.getContent());
                    banner = BitmapFactory.decodeStream((InputStream) bannerURL.getContent());

                } catch (IOException e) {
                    Log.e("LLLL_ERROR", e.getMessage());
                }

                String iconBitmap = AdCache.encodeBitmap(icon);
                // Unlike splash and exit, which store the banner URL string, interstitial rows
                // store the encoded banner image in the banner argument.
                String bannerBitmap = AdCache.encodeBitmap(banner);

                // Duplicate check by name, applied only when adSource's interstitial list is
                // non-empty; otherwise every entry is inserted.
                if(!AdSource.getInterstitialAds(adSource).isEmpty()){

                    if(!AdSource.getDatabase(adSource).hasInterstitialApp(AdCache.interstitialAds.get(i).getName())){
                        AdSource.getDatabase(adSource).insertInterstitialApp(AdCache.interstitialAds.get(i).getName(), AdCache.interstitialAds.get(i).getId(),
                                iconBitmap, AdCache.interstitialAds.get(i).getShortDescription(), AdCache.interstitialAds.get(i).getPackageName(),
                                bannerBitmap, AdCache.interstitialAds.get(i).getAppLink(), AdCache.interstitialAds.get(i).getAnimated(),
                                location);
                    }

                } else {
                    AdSource.getDatabase(adSource).insertInterstitialApp(AdCache.interstitialAds.get(i).getName(), AdCache.interstitialAds.get(i).getId(),
                            iconBitmap, AdCache.interstitialAds.get(i).getShortDescription(), AdCache.interstitialAds.get(i).getPackageName(),
                            bannerBitmap, AdCache.interstitialAds.get(i).getAppLink(), AdCache.interstitialAds.get(i).getAnimated(),
                            location);
                }
            }

            ExitAdapter interstitialAdapter = new ExitAdapter(AdSource.getExitAds(adSource), adSource.activity);
            AdSource.setExitAdapter(adSource, interstitialAdapter);
            Log.e("LLL_Records_Exit_Size: ", AdSource.getSplashAds(adSource).size() + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: nothing is logged, and the cached lists, loaded flags and database are
     * left as they were.
     */
    @Override
    public void a(a_2 errorResponse) {

    }
}
