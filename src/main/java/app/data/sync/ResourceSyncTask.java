/*
 * Starts a resource sync on a background thread: it opens FrameDatabase and, when the network is
 * available, passes frameBaseUrl with k.HIGH through Q.e and hands a PortraitFrameSyncHandler to
 * the result. That handler and the StickerSyncHandler after it fill portraitUrls and stickerUrls,
 * then call the two static remove methods. Those methods delete every stored row whose url is
 * missing from the matching list. The lists live on this task so the handlers and the static
 * methods share them. The removals must run only after both lists are filled.
 */
package app.data.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import b.t.Q;

import d.b.b.g;
import d.b.b.k;
import app.util.AppUtils;
import app.util.FrameDatabase;

import java.util.ArrayList;
import java.util.List;

public class ResourceSyncTask extends AsyncTask {
    public Context context;
    /**
     * Null until doInBackground runs; the handlers and remove methods dereference it.
     */
    public FrameDatabase frameDb;
    public List<String> stickerUrls;
    public List<String> portraitUrls;

    public ResourceSyncTask(Context context) {
        this.context = context;
        this.stickerUrls = new ArrayList();
        this.portraitUrls = new ArrayList();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        this.frameDb = new FrameDatabase(this.context);
        // Without a network nothing is sent, the lists stay empty and the remove methods are never
        // called.
        if (AppUtils.isNetworkAvailable(this.context)) {
            g.a_2 requestBuilder = Q.e(AppUtils.frameBaseUrl);
            requestBuilder.a(k.HIGH);
            requestBuilder.a().a(new PortraitFrameSyncHandler(this));
        }
        // The result is always null, so onPostExecute receives null.
        return null;
    }

    @Override
    public void onPostExecute(Object value) {
        super.onPostExecute(value);
    }

    /**
     * Matches rows by url only. Example: portraitUrls holds A and B, stored rows have urls A and
     * C, so only the C row is deleted by its id. With an empty portraitUrls, every row from
     * getPortraitFrameItems is deleted.
     */
    public static void removeStalePortraitFrames(ResourceSyncTask resourceSyncTask) {
        List<FrameDatabase.App_Class> portraitFrameItems = resourceSyncTask.frameDb.getPortraitFrameItems();
        for (int i = 0; i < portraitFrameItems.size(); i++) {
            if (!resourceSyncTask.portraitUrls.contains(portraitFrameItems.get(i).url)) {
                String id = portraitFrameItems.get(i).getId();
                SQLiteDatabase writableDatabase = resourceSyncTask.frameDb.getWritableDatabase();
                writableDatabase.delete("Image_Portrait_FRAME", "id= '" + id + "'", null);
                writableDatabase.close();
            }
        }
    }

    /**
     * Same rule as the portrait pass, applied to getStickerItems, stickerUrls and the
     * Image_STICKER table.
     */
    public static void removeStaleStickers(ResourceSyncTask resourceSyncTask) {
        List<FrameDatabase.App_Class> stickerItems = resourceSyncTask.frameDb.getStickerItems();
        for (int i = 0; i < stickerItems.size(); i++) {
            if (!resourceSyncTask.stickerUrls.contains(stickerItems.get(i).url)) {
                String id = stickerItems.get(i).getId();
                SQLiteDatabase writableDatabase = resourceSyncTask.frameDb.getWritableDatabase();
                writableDatabase.delete("Image_STICKER", "id= '" + id + "'", null);
                writableDatabase.close();
            }
        }
    }
}
