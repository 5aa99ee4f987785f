/*
 * Keeps three SQLite tables of promoted apps (splash, exit and interstitial) in the file
 * "adlibrery.db", and all three tables have the same columns. Callers test for an app by App_Name
 * with the has methods, add a row with the matching insert method, and read a whole table back as
 * AdItem objects with getApps. addData builds the column map that all three inserts share.
 * onCreate and onUpgrade create the tables, or drop them and create them again, from the three
 * public table-name fields.
 */
package ad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ad.model.AdItem;

import java.util.ArrayList;

// The feed is stored off the main thread while ad taps read it on the main thread, so each call holds the database alone.
public class AdDatabase extends SQLiteOpenHelper {
    /**
     * These names are public, static and not final, so each query uses whatever value the field
     * holds at the moment of the call; onCreate only ever created tables under the values it saw.
     */
    public static String splashTable = "Table_Splash_App_Data";
    public static String exitTable = "Table_Exit_App_Data";
    public static String interstitialTable = "Table_Intrestial_App_Data";

    /**
     * No CursorFactory is given, so default cursors are used; the database is not opened until the
     * first getWritableDatabase call. Raising the version above 1 runs onUpgrade, which discards
     * every stored row.
     */
    public AdDatabase(Context context) {
        super(context, "adlibrery.db", null, 1);
    }

    /**
     * Returns true when at least one exit row has this App_Name. The name is bound as a ?
     * argument, so quotes in it cannot change the SQL. The schema has no UNIQUE constraint, so a
     * caller that skips this check can insert the same app twice.
     */
    public synchronized boolean hasExitApp(String appName) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("Select * from " + exitTable + " where App_Name = ?", new String[]{appName});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * The parameters arrive in a different order from addData's (name before id, desc before
     * package), so the call below reorders them. Keep each argument matched to its column when
     * editing. The method returns false only when insert reports -1.
     */
    public synchronized boolean insertExitApp(String appName, String appId, String appIcon, String shortDesc, String packageName, String appBanner, String appLink, int animated, String deviceId) {
        long insert = getWritableDatabase().insert(exitTable, null, addData(appId, appName, appIcon, packageName, appLink, appBanner, shortDesc, animated, deviceId));
        // Closes the shared helper database after every insert; the next getWritableDatabase call
        // opens it again.
        getWritableDatabase().close();
        if (insert == -1) {
            return false;
        }
        return true;
    }

    /**
     * Same count check as hasExitApp, run against the splash table.
     */
    public synchronized boolean hasSplashApp(String appName) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("Select * from " + splashTable + " where App_Name = ?", new String[]{appName});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Same as insertExitApp, writing to the interstitial table.
     */
    public synchronized boolean insertInterstitialApp(String appName, String appId, String appIcon, String shortDesc, String packageName, String appBanner, String appLink, int animated, String deviceId) {
        long insert = getWritableDatabase().insert(interstitialTable, null, addData(appId, appName, appIcon, packageName, appLink, appBanner, shortDesc, animated, deviceId));
        getWritableDatabase().close();
        if (insert == -1) {
            return false;
        }
        return true;
    }

    /**
     * Same count check as hasExitApp, run against the interstitial table.
     */
    public synchronized boolean hasInterstitialApp(String appName) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("Select * from " + interstitialTable + " where App_Name = ?", new String[]{appName});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Same as insertExitApp, writing to the splash table.
     */
    public synchronized boolean insertSplashApp(String appName, String appId, String appIcon, String shortDesc, String packageName, String appBanner, String appLink, int animated, String deviceId) {
        long insert = getWritableDatabase().insert(splashTable, null, addData(appId, appName, appIcon, packageName, appLink, appBanner, shortDesc, animated, deviceId));
        getWritableDatabase().close();
        if (insert == -1) {
            return false;
        }
        return true;
    }

    /**
     * The table name is joined straight into the SQL, so it must name a table with these columns.
     * Otherwise getColumnIndexOrThrow throws IllegalArgumentException. Rows come back in
     * AUTOINCREMENT Id order: apps inserted as A and then B get Id 1 and 2, and the list is [A,
     * B]. An empty table gives an empty list, never null. Id and Device_id are not copied into the
     * items.
     */
    public synchronized ArrayList<AdItem> getApps(String table) {
        ArrayList<AdItem> apps = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery("Select * from " + table + " order by Id", null);
        while (cursor.moveToNext()) {
            AdItem app = new AdItem();
            app.appId = cursor.getString(cursor.getColumnIndexOrThrow("AppId"));
            app.appName = cursor.getString(cursor.getColumnIndexOrThrow("App_Name"));
            app.appIcon = cursor.getString(cursor.getColumnIndexOrThrow("App_Icon"));
            app.packageName = cursor.getString(cursor.getColumnIndexOrThrow("Pakage_Name"));
            app.appLink = cursor.getString(cursor.getColumnIndexOrThrow("App_Link"));
            app.banner = cursor.getString(cursor.getColumnIndexOrThrow("App_Banner"));
            app.shortDescription = cursor.getString(cursor.getColumnIndexOrThrow("Short_Desc"));
            // Stored as an INTEGER; both adapters animate a row only when this value is exactly 1.
            app.animated = cursor.getInt(cursor.getColumnIndexOrThrow("Animeted"));
            apps.add(app);
        }
        cursor.close();
        return apps;
    }

    /**
     * The keys must match the column names in onCreate exactly. Id is left out so that SQLite
     * assigns it.
     */
    private ContentValues addData(String appId, String appName, String appIcon, String packageName, String appLink, String appBanner, String shortDesc, int animated, String deviceId) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("AppId", appId);
        contentValue.put("App_Name", appName);
        contentValue.put("App_Icon", appIcon);
        contentValue.put("Pakage_Name", packageName);
        contentValue.put("App_Link", appLink);
        contentValue.put("App_Banner", appBanner);
        contentValue.put("Short_Desc", shortDesc);
        contentValue.put("Animeted", animated);
        contentValue.put("Device_id", deviceId);
        return contentValue;
    }

    /**
     * SQLiteOpenHelper calls this only when it first creates the file. The first table's SQL is
     * built by string concatenation and the other two with a StringBuilder; all three produce the
     * same text, e.g. "CREATE TABLE Table_Exit_App_Data(Id INTEGER PRIMARY KEY AUTOINCREMENT,
     * AppId TEXT,…Device_id TEXT);".
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + splashTable + "(" + "Id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + "AppId" + " TEXT," + "App_Name" + " TEXT," + "App_Icon" + " TEXT," + "Pakage_Name" + " TEXT," + "App_Link" + " TEXT," + "App_Banner" + " TEXT," + "Short_Desc" + " TEXT," + "Animeted" + " INTEGER," + "Device_id" + " TEXT);");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(exitTable);
        stringBuilder.append("(");
        stringBuilder.append("Id");
        stringBuilder.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        stringBuilder.append("AppId");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Name");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Icon");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Pakage_Name");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Link");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Banner");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Short_Desc");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Animeted");
        stringBuilder.append(" INTEGER,");
        stringBuilder.append("Device_id");
        stringBuilder.append(" TEXT);");
        db.execSQL(stringBuilder.toString());
        // A fresh builder is needed here; reusing the old one would prefix the exit table's
        // statement onto the interstitial one.
        stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(interstitialTable);
        stringBuilder.append("(");
        stringBuilder.append("Id");
        stringBuilder.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        stringBuilder.append("AppId");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Name");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Icon");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Pakage_Name");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Link");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("App_Banner");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Short_Desc");
        stringBuilder.append(" TEXT,");
        stringBuilder.append("Animeted");
        stringBuilder.append(" INTEGER,");
        stringBuilder.append("Device_id");
        stringBuilder.append(" TEXT);");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Runs when the constructor's version is higher than the version stored in the file. IF EXISTS
     * lets a missing table pass without error. Every row is lost before onCreate rebuilds the
     * empty tables.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + splashTable);
        db.execSQL("DROP TABLE IF EXISTS " + exitTable);
        db.execSQL("DROP TABLE IF EXISTS " + interstitialTable);
        onCreate(db);
    }
}
