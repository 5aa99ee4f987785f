package app.data.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import app.model.FrameData;
import app.util.AppUtils;
import app.util.FrameDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads frame and background images and stores them through frameDb as Base64. On the first
 * run it fetches up to four of each kind; every run then fetches every entry in the database.
 */
public class ImageDownloadTask extends AsyncTask {
    public List<FrameData> backgroundList;
    public Context context;
    public List<FrameData> frameList;
    public FrameDatabase frameDb;
    public List<FrameData> portraitList;

    public ImageDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        StrictMode.ThreadPolicy threadPolicy;
        // With no network, nothing happens and the list fields stay null.
        if (AppUtils.isNetworkAvailable(this.context)) {
            this.frameDb = new FrameDatabase(this.context);
            this.frameList = new ArrayList();
            this.portraitList = new ArrayList();
            this.backgroundList = new ArrayList();
            // i is not used by the first pass. It stays 0 and indexes the last background loop.
            int i = 0;
            if (AppUtils.getSavedCount(this.context).equals("")) {
                this.frameList = this.frameDb.getFrames("couple_landscape");
                this.portraitList = this.frameDb.getFrames("couple_potarait");
                this.backgroundList = this.frameDb.getBackgrounds();
                Log.i("LLLLL", "BACK SIZE " + this.backgroundList.size());
                Log.i("LLLLL", "frame SIZE " + this.frameList.size());
                Log.i("LLLLL", "portrait_frame SIZE " + this.portraitList.size());
                // If either frame list is empty, neither kind is fetched here. The loop stops at
                // the shorter list: with 10 landscape and 3 portrait, indices 0..2 are fetched for
                // both.
                if (!(this.frameList.size() == 0 || this.portraitList.size() == 0)) {
                    for (int i2 = 0; i2 < 4 && i2 < this.frameList.size() && i2 < this.portraitList.size(); i2++) {
                        String name = this.frameList.get(i2).name;
                        threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(threadPolicy);
                        Bitmap frameBitmap;
                        // A download that throws is logged and leaves the bitmap null, so that
                        // entry is skipped and the loop goes on. A stream that does not decode
                        // also gives null and is skipped.
                        try {
                            frameBitmap = BitmapFactory.decodeStream((InputStream) new URL(this.frameList.get(i2).imageUrl).getContent());
                        } catch (IOException e) {
                            Log.e("LLLL_ERROR", e.getMessage());
                            frameBitmap = null;
                        }
                        if (frameBitmap != null) {
                            this.frameDb.saveFrame(name, AppUtils.encodeBitmapToBase64(frameBitmap), "couple_landscape");
                        }
                        name = this.portraitList.get(i2).name;
                        threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(threadPolicy);
                        Bitmap portraitBitmap;
                        try {
                            portraitBitmap = BitmapFactory.decodeStream((InputStream) new URL(this.portraitList.get(i2).imageUrl).getContent());
                        } catch (IOException e) {
                            Log.e("LLLL_ERROR", e.getMessage());
                            portraitBitmap = null;
                        }
                        if (portraitBitmap != null) {
                            this.frameDb.saveFrame(name, AppUtils.encodeBitmapToBase64(portraitBitmap), "couple_potarait");
                        }
                    }
                }
                if (this.backgroundList.size() != 0) {
                    for (int i3 = 0; i3 < 4 && i3 < this.backgroundList.size(); i3++) {
                        String backgroundName = this.backgroundList.get(i3).name;
                        threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(threadPolicy);
                        Bitmap backgroundBitmap;
                        try {
                            backgroundBitmap = BitmapFactory.decodeStream((InputStream) new URL(this.backgroundList.get(i3).imageUrl).getContent());
                        } catch (IOException e) {
                            Log.e("LLLL_ERROR", e.getMessage());
                            backgroundBitmap = null;
                        }
                        if (backgroundBitmap != null) {
                            this.frameDb.saveBackground(backgroundName, AppUtils.encodeBitmapToBase64(backgroundBitmap));
                        }
                    }
                }
                // "done" is saved even if every download failed, so the short pass is never
                // retried.
                AppUtils.saveCount(this.context, "done");
            }
            // The lists are reloaded after the first pass, so entries fetched there are fetched
            // again. On a first run with 10 landscape frames, the first 4 are downloaded twice.
            this.portraitList.clear();
            this.portraitList = this.frameDb.getFrames("couple_potarait");
            this.frameList.clear();
            this.frameList = this.frameDb.getFrames("couple_landscape");
            this.backgroundList.clear();
            this.backgroundList = this.frameDb.getBackgrounds();
            Log.i("LLLLL", "frame SIZE " + this.frameList.size());
            Log.i("LLLLL", "portrait_frame SIZE " + this.portraitList.size());
            Log.i("LLLLL", "BACK SIZE " + this.backgroundList.size());
            Bitmap bitmap;
            String name;
            if (this.portraitList.size() != 0) {
                for (int i4 = 0; i4 < this.portraitList.size(); i4++) {
                    name = this.portraitList.get(i4).name;
                    threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(threadPolicy);
                    bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream((InputStream) new URL(this.portraitList.get(i4).imageUrl).getContent());
                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", e.getMessage());
                    }
                    if (bitmap != null) {
                        this.frameDb.saveFrame(name, AppUtils.encodeBitmapToBase64(bitmap), "couple_potarait");
                    }
                }
            }
            if (this.frameList.size() != 0) {
                for (int i5 = 0; i5 < this.frameList.size(); i5++) {
                    name = this.frameList.get(i5).name;
                    threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(threadPolicy);
                    bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream((InputStream) new URL(this.frameList.get(i5).imageUrl).getContent());
                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", e.getMessage());
                    }
                    if (bitmap != null) {
                        this.frameDb.saveFrame(name, AppUtils.encodeBitmapToBase64(bitmap), "couple_landscape");
                    }
                }
            }
            if (this.backgroundList.size() != 0) {
                // i is still 0 here, so this loop covers every background.
                while (i < this.backgroundList.size()) {
                    String backgroundName = this.backgroundList.get(i).name;
                    threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(threadPolicy);
                    bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream((InputStream) new URL(this.backgroundList.get(i).imageUrl).getContent());
                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", e.getMessage());
                    }
                    if (bitmap != null) {
                        this.frameDb.saveBackground(backgroundName, AppUtils.encodeBitmapToBase64(bitmap));
                    }
                    i++;
                }
            }
        }
        // Always returns null, so onPostExecute gets null.
        return null;
    }

    @Override
    public void onPostExecute(Object value) {
        super.onPostExecute(value);
    }
}
