/*
 * Holds app-wide static state for the editing flow, such as the chosen frame, bitmaps, crop
 * values, matrices and ad flags. It also provides small helpers: a saved count in shared
 * preferences, view expand and collapse animations, a heap headroom estimate, a network check,
 * state reset, and Base64 conversion of bitmaps. Any screen may read and write these fields, and
 * resetState clears most of them between sessions.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.viapps.applibrery.Activity.AdSource;

import java.io.ByteArrayOutputStream;

public class AppUtils {
    public static String frameBaseUrl = "http://assets.example/frames/couple/love";
    public static String stickerBaseUrl = "http://assets.example/frames/Sticker";
    public static Bitmap firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap;
    public static Matrix transformMatrix;
    public static Matrix inverseMatrix;
    public static String selectedCategory;
    public static String savedPath = "";
    public static boolean isLoading;
    public static boolean isSaving;
    /**
     * Crop offsets and the filter index, all set back to zero by resetState.
     */
    public static int cropLeft, selectedFilter, cropRight, cropBottom;
    public static int frameWidth, frameHeight;
    /**
     * Index of the tapped frame, written by FrameClickListener.
     */
    public static int selectedPosition;
    public static int stickerCount;

    public static AdSource adSource;

    /**
     * adShown is set by PortraitAdCallback when an interstitial loads and cleared when one fails
     * to load.
     */
    public static boolean adShown, adReady;

    public static String getSavedCount(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("Photo_PREF", Context.MODE_PRIVATE);
        // The count is stored as text under the key Count, and an empty string comes back when
        // none was saved.
        return prefs.getString("Count", "");
    }

    public static void saveCount(Context context, String count) {

        SharedPreferences.Editor editor = context.getSharedPreferences("Photo_PREF", Context
                .MODE_PRIVATE).edit();
        editor.putString("Count", count);
        // commit writes synchronously and returns only after the preference file is updated.
        editor.commit();
    }

    public static void expandHeight(View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetHeight = v.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // The height is pinned to 1 pixel before the view becomes visible, so it appears collapsed
        // and ExpandHeightAnimation grows it from there.
        layoutParams.height = 1;
        v.setVisibility(View.VISIBLE);

        ExpandHeightAnimation expandHeightAnimation = new ExpandHeightAnimation(v, targetHeight);
        // The duration is one millisecond per density-independent pixel, so a 300 px target at
        // density 2.0 gives 150 ms.
        expandHeightAnimation.setDuration(
                (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(expandHeightAnimation);
    }

    public static void expandWidth(View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetWidth = v.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = 1;
        v.setVisibility(View.VISIBLE);

        ExpandWidthAnimation expandWidthAnimation = new ExpandWidthAnimation(v, targetWidth);
        expandWidthAnimation.setDuration(
                (int) (targetWidth / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(expandWidthAnimation);
    }

    public static void collapseWidth(View v) {

        // Collapse starts from the last measured width, so a view never measured gives 0 and an
        // animation of zero length.
        int initialWidth = v.getMeasuredWidth();
        CollapseWidthAnimation collapseWidthAnimation = new CollapseWidthAnimation(v, initialWidth);
        collapseWidthAnimation.setDuration(
                (int) (initialWidth / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(collapseWidthAnimation);
    }

    public static void collapseHeight(View v) {

        int initialHeight = v.getMeasuredHeight();
        CollapseHeightAnimation collapseHeightAnimation = new CollapseHeightAnimation(v, initialHeight);
        collapseHeightAnimation.setDuration(
                (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(collapseHeightAnimation);
    }

    public static float getFreeMemoryMb() {

        // Dividing by 1048576 converts bytes to MiB. The result is how far the heap can still
        // grow, so a max of 256 MiB minus a total of 96 MiB gives 160.
        return ((float) Runtime.getRuntime().maxMemory() / 1048576.0f) - ((float) Runtime
                .getRuntime().totalMemory() / 1048576.0f);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the method falls through to false, and an active network returns
        // true whether or not it reports connected.
        if (activeNetworkInfo == null) {
            Log.d("no interent", "no internet connection");
        } else if (activeNetworkInfo.isConnected()) {
            Log.d("interent", " internet connection available...");
            return true;
        } else {
            Log.d("interent connection", " internet connection");
            return true;
        }
        return false;
    }

    /**
     * Clears per-session editing state, but leaves frame size, selected position, sticker count
     * and the ad fields as they are.
     */
    public static void resetState() {


        firstBitmap = null;
        secondBitmap = null;
        thirdBitmap = null;
        fourthBitmap = null;
        fifthBitmap = null;

        cropLeft = 0;
        selectedFilter = 0;
        cropRight = 0;
        cropBottom = 0;

        selectedCategory = "";
        savedPath = "";
        isLoading = false;
        isSaving = false;
        transformMatrix = null;
        inverseMatrix = null;
    }

    public static void startActivityAndFinish(Context context, Class activity) {

        // The context must be an Activity, because it is cast to one and finished right after the
        // new screen starts.
        context.startActivity(new Intent(context, activity));
        ((Activity) context).finish();

    }

    public static void initAds(Activity activity) {

        adSource = new AdSource(activity);


    }

    public static String encodeBitmapToBase64(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored, and the DEFAULT flag puts
        // line breaks into the Base64 output.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        // BitmapFactory returns null when the decoded bytes are not an image, and Base64.decode
        // throws IllegalArgumentException on malformed text.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
