/*
 * Drives the app's screens under Robolectric against the local asset server. Launch starts the ad
 * feed and the sync, a gallery tap opens the face screen, a picked photo opens the matching edit
 * screen, thumbnail taps filter the photo, and save writes a file whose screen can rate, share and
 * go home. editScreen sets the shared AppUtils and PortraitFragment state that the edit screens
 * read in onCreate.
 */
package com.ixrebex.love.couple.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FrameData;
import app.portrait.PortraitFragment;
import app.util.AppUtils;
import app.util.FrameDatabase;
import app.util.Stubs;

import com.viapps.applibrery.Activity.AdSource;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * An opaque ARGB colour; the edit tests compare shown pixels with it to tell the original
     * photo from a filtered one.
     */
    private static final int BLUE = 0xff3366cc;

    @Before
    public void serve() throws Exception {
        Stubs.serve();
    }

    private static String startedScreen(Activity activity) {
        // Takes the next queued started intent, so each call uses up one start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int shownPixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    // The edit screen for a blue photo under a downloaded frame, as the face screen opens it.
    private static <T extends Portrait_Image_Edit_Activity> T editScreen(Class<T> screen, int category) {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        FrameData frame = new FrameData();
        // A blank 4 by 4 bitmap as base64, so onCreate decodes it instead of fetching imageUrl.
        frame.base64Image = AppUtils.encodeBitmapToBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        PortraitFragment.frames = List.of(frame);
        AppUtils.selectedPosition = 0;
        AppUtils.firstBitmap = photo;
        // Read from the string resource, so it matches the value Select_Face_Activity compares
        // against.
        AppUtils.selectedCategory = RuntimeEnvironment.getApplication().getString(category);
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void startingTheLauncherStartsTheAdFeedAndTheSync() throws Exception {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        FrameDatabase db = new FrameDatabase(activity);

        // waitFor fails the test if the splash ads or the frames never arrive.
        Stubs.waitFor(() -> !AdSource.getSplashAds(AppUtils.adSource).isEmpty() && !db.getFrames().isEmpty());
    }

    @Test
    public void galleryTapOpensTheFaceScreenForThatFrame() throws Exception {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        FrameDatabase db = new FrameDatabase(activity);
        // Waiting for the fourth frame's image means the gallery opens with every frame stored.
        Stubs.waitFor(() -> db.getFrames().size() == 4 && !db.getFrames().get(3).base64Image.isEmpty());

        activity.findViewById(R.id.btn_start).performClick();
        // Runs the posted fragment commit so the gallery exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView gallery = activity.findViewById(R.id.recycle_portrait);
        assertEquals(4, gallery.getAdapter().getItemCount());
        // Stubs.row lays the list out first so that position 2 has a view to click.
        Stubs.row(gallery, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Portrait", AppUtils.selectedCategory);
        assertEquals(2, AppUtils.selectedPosition);
        assertEquals(Select_Face_Activity.class.getName(), startedScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPhotoOpensTheEditScreenOfTheChosenCategory() throws Exception {
        for (Class<?> screen : new Class<?>[]{Portrait_Image_Edit_Activity.class, Landscape_Image_Edit_Activity.class}) {
            // Clearing the bitmap first means the width check can pass only on this pass's decode.
            AppUtils.firstBitmap = null;
            // The landscape pass picks Landscape_Image_Edit_Activity only if this string matches
            // the landscape resource.
            AppUtils.selectedCategory = screen == Portrait_Image_Edit_Activity.class ? "Portrait" : "Landscape";
            Select_Face_Activity activity = Robolectric.buildActivity(Select_Face_Activity.class).setup().get();
            activity.findViewById(R.id.btn_gallery).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            Uri photo = Uri.parse("content://media/external/images/media/7");
            // The shadow resolver answers openInputStream for this URI with the stub image file.
            shadowOf(activity.getContentResolver()).registerInputStream(photo,
                    new FileInputStream("stubs/assets/example/www/images/frame_gold.png"));

            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // A decoded width of 120 matches the stub image, which shows the picked stream was
            // used.
            assertEquals(120, AppUtils.firstBitmap.getWidth());
            assertEquals(screen.getName(), startedScreen(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void thumbnailTapFiltersThePhotoAndTogglesTheOptions() throws Exception {
        Portrait_Image_Edit_Activity activity = editScreen(Portrait_Image_Edit_Activity.class, R.string.portrait);
        RecyclerView strip = activity.findViewById(R.id.rv_thumbnails);

        // Row 2 holds a filter, so the shown pixel must differ from BLUE, and the test expects the
        // options shown.
        Stubs.row(strip, 2).performClick();
        assertNotEquals(BLUE, shownPixel(activity.img_photo));
        assertEquals(View.VISIBLE, Portrait_Image_Edit_Activity.filterOptionsLayout.getVisibility());

        Stubs.row(strip, 0).performClick();
        // Advances the main looper by one second so work posted by the tap runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0 restores the original, so BLUE is shown again and the options are expected hidden.
        assertEquals(BLUE, shownPixel(activity.img_photo));
        assertEquals(View.GONE, Portrait_Image_Edit_Activity.filterOptionsLayout.getVisibility());

        Landscape_Image_Edit_Activity landscape = editScreen(Landscape_Image_Edit_Activity.class, R.string.landscape);
        Stubs.row(landscape.findViewById(R.id.rv_thumbnails), 1).performClick();
        // The landscape screen's own static field is the one checked here.
        assertEquals(View.VISIBLE, Landscape_Image_Edit_Activity.filterOptionsLayout.getVisibility());
    }

    @Test
    public void saveWritesThePictureAndTheSaveScreensButtonsWork() throws Exception {
        Portrait_Image_Edit_Activity edit = editScreen(Portrait_Image_Edit_Activity.class, R.string.portrait);
        edit.findViewById(R.id.btn_save).performClick();

        // save runs on the click itself, so the file exists at once.
        assertTrue(new File(AppUtils.savedPath).length() > 0);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveShare_Activity.class.getName(), next.getComponent().getClassName());
        SaveShare_Activity save = Robolectric.buildActivity(SaveShare_Activity.class, next).setup().get();
        // A width of 4 shows the saved file holds the 4 by 4 test photo.
        assertEquals(4, ((BitmapDrawable) save.image.getDrawable()).getBitmap().getWidth());

        save.btn_rate.performClick();
        assertEquals("market://details?id=com.ixrebex.love.couple.photo.editor", shadowOf(save).getNextStartedActivity().getDataString());
        save.btn_share.performClick();
        // The share intent is wrapped in a chooser, so the ACTION_SEND intent sits in
        // EXTRA_INTENT.
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.ixrebex.love.couple.photo.editor.provider/"));
        save.btn_home.performClick();
        // Home is expected to clear firstBitmap through resetState and to finish this screen.
        assertNull(AppUtils.firstBitmap);
        assertEquals(Start_Activity.class.getName(), startedScreen(save));
        assertTrue(save.isFinishing());
    }
}
