/*
 * Stores server-listed frames, stickers and backgrounds in three SQLite tables, and only the frame
 * table has an I_TYPE column to tell frame sets apart. Reads go through read, which turns the
 * first three columns of each row into a FrameData. The save methods only update I_IMAGE on an
 * existing row, so a row must be inserted before its image can be stored. The sticker and frame
 * item lists reuse read, with an empty string in place of the image column.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.FrameData;

import java.util.ArrayList;
import java.util.List;

// Frames, stickers and backgrounds listed by the asset server; I_IMAGE holds the downloaded image as base64.
public class FrameDatabase extends SQLiteOpenHelper {

    public FrameDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops every table and so loses all
        // downloaded images.
        super(context, "frames.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Image_Portrait_FRAME (id INTEGER PRIMARY KEY AUTOINCREMENT, I_URL TEXT, I_IMAGE TEXT, I_TYPE TEXT, I_FLAG TEXT)");
        db.execSQL("CREATE TABLE Image_STICKER (id INTEGER PRIMARY KEY AUTOINCREMENT, I_URL TEXT, I_IMAGE TEXT, I_FLAG TEXT)");
        db.execSQL("CREATE TABLE Image_BACKGROUND (id INTEGER PRIMARY KEY AUTOINCREMENT, I_URL TEXT, I_IMAGE TEXT, I_FLAG TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Image_Portrait_FRAME");
        db.execSQL("DROP TABLE IF EXISTS Image_STICKER");
        db.execSQL("DROP TABLE IF EXISTS Image_BACKGROUND");
        onCreate(db);
    }

    public List<FrameData> getFrames() {
        // Reads only rows typed couple_potarait; other sets, such as couple_landscape, need the
        // typed form.
        return getFrames("couple_potarait");
    }

    public List<FrameData> getFrames(String type) {
        return read("SELECT id, I_URL, I_IMAGE FROM Image_Portrait_FRAME WHERE I_TYPE = ?", type);
    }

    public List<FrameData> getAllFrames() {
        return read("SELECT id, I_URL, I_IMAGE FROM Image_Portrait_FRAME");
    }

    public List<FrameData> getBackgrounds() {
        return read("SELECT id, I_URL, I_IMAGE FROM Image_BACKGROUND");
    }

    public void saveFrame(String name, String image, String type) {
        // Because both id and type must match, a name stored under another type changes nothing,
        // and an update that matches no row is not an error.
        saveImage("Image_Portrait_FRAME", image, "id = ? AND I_TYPE = ?", name, type);
    }

    public void saveBackground(String name, String image) {
        saveImage("Image_BACKGROUND", image, "id = ?", name);
    }

    public List<App_Class> getPortraitFrameItems() {
        return items("Image_Portrait_FRAME");
    }

    public List<App_Class> getStickerItems() {
        return items("Image_STICKER");
    }

    private void saveImage(String table, String image, String where, String... args) {
        ContentValues values = new ContentValues();
        values.put("I_IMAGE", image);
        // The count of changed rows is discarded, so a missing row goes unnoticed.
        getWritableDatabase().update(table, values, where, args);
    }

    // name is the row's id, the key saveFrame and saveBackground find it by
    private List<FrameData> read(String query, String... args) {
        List<FrameData> frames = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            FrameData frame = new FrameData();
            frame.name = cursor.getString(0);
            frame.imageUrl = cursor.getString(1);
            frame.base64Image = cursor.getString(2);
            frames.add(frame);
        }
        cursor.close();
        return frames;
    }

    private List<App_Class> items(String table) {
        List<App_Class> items = new ArrayList<>();
        // Selecting the constant '' keeps the stored image text out of the cursor while read still
        // finds three columns; the table name is joined into the query, so it must be one of the
        // fixed names above.
        for (FrameData frame : read("SELECT id, I_URL, '' FROM " + table)) {
            items.add(new App_Class(frame.name, frame.imageUrl));
        }
        return items;
    }

    public static class App_Class {
        public final String id;
        public final String url;

        public App_Class(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getId() {
            return id;
        }
    }
}
