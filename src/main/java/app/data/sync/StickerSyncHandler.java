/*
 * Second step of the sync chain, created by PortraitFrameSyncHandler. It reads the "sticker"
 * array, records each string in the task's stickerUrls and inserts an Image_STICKER row for any
 * URL not yet stored. After the loop it runs both stale-row removals on the shared
 * ResourceSyncTask, then starts ImageDownloadTask. Cleanup therefore happens only once both URL
 * lists are filled.
 */
package app.data.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import d.b.d.a_2;
import d.b.f.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerSyncHandler implements b_2 {
    /**
     * The ResourceSyncTask is reached through owner.owner.
     */
    public final PortraitFrameSyncHandler owner;

    @Override
    public void a(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("sticker");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Recorded before the existence check, so rows already stored survive
                // removeStaleStickers.
                this.owner.owner.stickerUrls.add(jsonArray.get(i).toString());
                String url = jsonArray.get(i).toString();
                boolean exists = false;
                Cursor cursor = this.owner.owner.frameDb.getWritableDatabase().rawQuery("Select * from Image_STICKER where I_URL = ?", new String[]{url});
                if (cursor.getCount() <= 0) {
                    cursor.close();
                } else {
                    cursor.close();
                    exists = true;
                }
                if (!exists) {
                    SQLiteDatabase writableDatabase = this.owner.owner.frameDb.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("I_URL", url);
                    contentValues.put("I_IMAGE", "");
                    // Unlike portrait rows, no I_TYPE is set here.
                    contentValues.put("I_FLAG", "0");
                    writableDatabase.insert("Image_STICKER", null, contentValues);
                    writableDatabase.close();
                }
            }
            // Must follow the loop, because both removals compare the stored rows against the
            // now-complete URL lists.
            ResourceSyncTask.removeStalePortraitFrames(this.owner.owner);
            ResourceSyncTask.removeStaleStickers(this.owner.owner);
            new ImageDownloadTask(this.owner.owner.context).execute();
        } catch (JSONException e) {
            // On JSONException, for example a missing "sticker" key, neither removal nor the
            // download runs. Rows inserted earlier in the loop remain.
            e.printStackTrace();
        }
    }

    /**
     * No action is taken, so neither removal nor the download runs on this path.
     */
    @Override
    public void a(a_2 errorResponse) {
    }

    public StickerSyncHandler(PortraitFrameSyncHandler portraitFrameSyncHandler) {
        this.owner = portraitFrameSyncHandler;
    }
}
