/*
 * Stand-in for the photo-filter library's thumbnail item (shrunk name d.m.a.c.b_2; the library is
 * not served by any package registry): the thumbnail picture {@code a} and its filter {@code b}.
 * The filters are colour matrices that really rewrite a picture's pixels.
 */
package d.m.a.c;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public Bitmap a;
    public Filter b;

    /** One thumbnail for each filter, the first one unfiltered. */
    public static List<b_2> thumbnails(Bitmap picture) {
        List<b_2> items = new ArrayList<>();
        for (Filter filter : new Filter[]{
                new Filter(1, 0, 0, 0, 1, 0, 0, 0, 1),
                new Filter(0.3f, 0.59f, 0.11f, 0.3f, 0.59f, 0.11f, 0.3f, 0.59f, 0.11f),
                new Filter(0.393f, 0.769f, 0.189f, 0.349f, 0.686f, 0.168f, 0.272f, 0.534f, 0.131f),
                new Filter(1.2f, 0, 0, 0, 1, 0, 0, 0, 0.8f)}) {
            b_2 item = new b_2();
            item.a = filter.processFilter(picture);
            item.b = filter;
            items.add(item);
        }
        return items;
    }

    public static class Filter {
        private final float[] matrix;

        /** Each output channel (red, green, blue) as a sum of the input's red, green and blue. */
        public Filter(float... matrix) {
            this.matrix = matrix;
        }

        public Bitmap processFilter(Bitmap picture) {
            int width = picture.getWidth(), height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = (p & 0xff000000) | channel(0, p) << 16 | channel(3, p) << 8 | channel(6, p);
            }
            Bitmap filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            filtered.setPixels(pixels, 0, width, 0, 0, width, height);
            return filtered;
        }

        private int channel(int row, int p) {
            float value = matrix[row] * (p >> 16 & 0xff) + matrix[row + 1] * (p >> 8 & 0xff) + matrix[row + 2] * (p & 0xff);
            return Math.min(255, (int) value);
        }
    }
}
