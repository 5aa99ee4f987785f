/*
 * Receives the response holding the "cpl_love" array and records each string in the owning
 * ResourceSyncTask's portraitUrls. For a URL with no matching I_URL row in Image_Portrait_FRAME,
 * it inserts a new row typed "couple_potarait". After the loop it starts the sticker step by
 * handing a StickerSyncHandler to g. The portrait list is therefore complete before
 * StickerSyncHandler compares stored rows against it.
 */
package app.data.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import d.b.b.g;
import d.b.b.k;
import d.b.d.a_2;
import d.b.f.b_2;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortraitFrameSyncHandler implements b_2 {
    /**
     * Shared task whose frameDb and portraitUrls this handler reads and fills.
     */
    public final ResourceSyncTask owner;

    @Override
    public void a(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("cpl_love");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every URL is recorded, including ones already stored, so
                // removeStalePortraitFrames keeps their rows too.
                this.owner.portraitUrls.add(jsonArray.get(i).toString());
                String url = jsonArray.get(i).toString();
                boolean exists = false;
                Cursor cursor = this.owner.frameDb.getWritableDatabase().rawQuery("Select * from Image_Portrait_FRAME where I_URL = ?", new String[]{url});
                // Any matching row counts as existing, so a URL is never inserted twice across
                // runs. The cursor is closed on both branches.
                if (cursor.getCount() <= 0) {
                    cursor.close();
                } else {
                    cursor.close();
                    exists = true;
                }
                if (!exists) {
                    SQLiteDatabase writableDatabase = this.owner.frameDb.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("I_URL", url);
                    contentValues.put("I_IMAGE", "");
                    contentValues.put("I_TYPE", "couple_potarait");
                    contentValues.put("I_FLAG", "0");
                    writableDatabase.insert("Image_Portrait_FRAME", null, contentValues);
                    writableDatabase.close();
                }
            }
            // Reached only if the whole array parsed. A missing "cpl_love" key throws
            // JSONException, and then the sticker step and the stale-row cleanup never run.
            g.b_2 requestBuilder = new g.b_2(AppUtils.stickerBaseUrl);
            requestBuilder.a = k.HIGH;
            new g(requestBuilder).a(new StickerSyncHandler(this));
            Log.i("LLLLL_DATA", this.owner.frameDb.getAllFrames().size() + " ***-*-*");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No action is taken here, so the chain stops at this step.
     */
    @Override
    public void a(a_2 errorResponse) {
    }

    public PortraitFrameSyncHandler(ResourceSyncTask resourceSyncTask) {
        this.owner = resourceSyncTask;
    }
}
