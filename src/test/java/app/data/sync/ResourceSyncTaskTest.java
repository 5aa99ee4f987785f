/*
 * Runs ResourceSyncTask against the local asset server started in serve and checks what it leaves
 * in FrameDatabase. The helpers seed rows whose I_IMAGE is empty, so downloaded counts them as
 * missing, build server image URLs from frameBaseUrl, and check that every row read has an image.
 */
package app.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import app.model.FrameData;
import app.util.AppUtils;
import app.util.FrameDatabase;
import app.util.Stubs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceSyncTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameDatabase db = new FrameDatabase(context);

    @Before
    public void serve() throws Exception {
        Stubs.serve();
    }

    private List<String> urls(List<FrameData> frames) {
        List<String> urls = new ArrayList<>();
        frames.forEach(frame -> urls.add(frame.imageUrl));
        return urls;
    }

    private boolean downloaded(List<FrameData> frames) {
        // allMatch is true for an empty list, so each wait pairs it with a size or saved-count
        // check.
        return frames.stream().allMatch(frame -> !frame.base64Image.isEmpty());
    }

    private void insert(String table, String url, String type) {
        ContentValues row = new ContentValues();
        row.put("I_URL", url);
        row.put("I_IMAGE", "");
        // Only the frame table has an I_TYPE column, so sticker and background rows pass null and
        // leave it out.
        if (type != null) row.put("I_TYPE", type);
        db.getWritableDatabase().insert(table, null, row);
    }

    private String server(String image) {
        // With a base ending in /frames/couple/love, server("frame_roses.png") gives the same host
        // with /images/frame_roses.png.
        return AppUtils.frameBaseUrl.replace("/frames/couple/love", "/images/" + image);
    }

    @Test
    public void syncStoresEachListedFrameWithItsImageAndEachSticker() throws Exception {
        new ResourceSyncTask(context).execute();
        Stubs.waitFor(() -> db.getFrames().size() == 4 && downloaded(db.getFrames()));

        // The four listed frames come back in list order, each under its server image URL.
        assertEquals(List.of(server("frame_hearts.png"), server("frame_roses.png"), server("frame_gold.png"), server("frame_sky.png")),
                urls(db.getFrames()));
        assertEquals(3, db.getStickerItems().size());
        assertEquals(server("sticker_heart.png"), db.getStickerItems().get(0).url);
    }

    @Test
    public void syncRemovesRowsDroppedFromTheListsAndKeepsListedRowsOnce() throws Exception {
        insert("Image_Portrait_FRAME", server("frame_dropped.png"), "couple_potarait");
        insert("Image_Portrait_FRAME", server("frame_roses.png"), "couple_potarait");
        insert("Image_STICKER", server("sticker_dropped.png"), null);

        new ResourceSyncTask(context).execute();
        Stubs.waitFor(() -> db.getFrames().size() == 4 && downloaded(db.getFrames()));

        assertFalse(urls(db.getAllFrames()).contains(server("frame_dropped.png")));
        // Four rows in all means the frame_roses row inserted beforehand is kept once and not
        // added again.
        assertEquals(4, db.getAllFrames().size());
        assertEquals(3, db.getStickerItems().size());
    }

    @Test
    public void firstRunDownloadsFewerThanFourLandscapeFramesAndBackgroundsAndMarksTheCount() throws Exception {
        for (String image : new String[]{"frame_sky.png", "frame_gold.png"}) {
            insert("Image_Portrait_FRAME", server(image), "couple_landscape");
        }
        insert("Image_BACKGROUND", server("frame_roses.png"), null);
        // The saved count is empty before the sync in this test.
        assertEquals("", AppUtils.getSavedCount(context));

        new ResourceSyncTask(context).execute();
        // The test expects the count to read done after the sync, with every frame downloaded.
        Stubs.waitFor(() -> AppUtils.getSavedCount(context).equals("done") && downloaded(db.getAllFrames()));

        // The two landscape frames inserted beforehand are still two after the sync; the
        // backgrounds are waited for separately.
        assertEquals(2, db.getFrames("couple_landscape").size());
        Stubs.waitFor(() -> downloaded(db.getBackgrounds()));
    }

    @Test
    public void withNoNetworkTheSyncStoresNothing() throws Exception {
        // With no active network set on the shadow connectivity service, the task is expected to
        // store nothing.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ResourceSyncTask task = new ResourceSyncTask(context);
        task.execute();
        // Waits on the task's status, since a passing run leaves no data to wait for.
        Stubs.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        assertEquals(0, db.getAllFrames().size());
        assertEquals(0, db.getStickerItems().size());
    }
}
