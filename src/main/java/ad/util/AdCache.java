/*
 * Keeps three ad lists and their loaded flags in static fields shared by the whole process, and
 * converts ad pictures to and from base64 through AppUtils.
 */
package ad.util;

import android.graphics.Bitmap;

import ad.model.AdItem;
import app.util.AppUtils;

import java.util.ArrayList;

public class AdCache {
    public static ArrayList<AdItem> splashAds = new ArrayList<>();
    public static ArrayList<AdItem> exitAds = new ArrayList<>();
    public static ArrayList<AdItem> interstitialAds = new ArrayList<>();
    /**
     * All three flags start false.
     */
    public static boolean splashLoaded, exitLoaded, interstitialLoaded;

    /** Base64 of the picture, or an empty string when its download failed. */
    public static String encodeBitmap(Bitmap bitmap) {
        return bitmap == null ? "" : AppUtils.encodeBitmapToBase64(bitmap);
    }

    public static Bitmap decodeBitmap(String base64) {
        return AppUtils.decodeBase64(base64);
    }
}
