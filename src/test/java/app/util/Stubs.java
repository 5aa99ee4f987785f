package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import assets.example.AssetServer;

import com.viapps.applibrery.Activity.AdSource;

import java.io.IOException;
import java.util.function.BooleanSupplier;

// Runs the asset server from stubs/ and waits for the app's background work.
public class Stubs {
    private static AssetServer server;

    /** Starts the asset server once and points the app's URL settings at it. */
    public static void serve() throws IOException {
        // One server serves the whole test run, because this static survives between tests.
        if (server == null) {
            server = new AssetServer();
        }
        // Only the host part is swapped, so the paths stay. A URL that was already rewritten has
        // no host left to match and is left unchanged.
        AppUtils.frameBaseUrl = AppUtils.frameBaseUrl.replace(AssetServer.HOST, server.base);
        AppUtils.stickerBaseUrl = AppUtils.stickerBaseUrl.replace(AssetServer.HOST, server.base);
        AdSource.adsUrl = AdSource.adsUrl.replace("https://assets.example", server.base);
        AdSource.clickUrl = AdSource.clickUrl.replace("https://assets.example", server.base);
    }

    /** Runs the main thread's tasks until done holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of about 20 ms each gives roughly ten seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // This runs work posted to the main thread, such as results handed to the UI.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The test fails if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** The list's row at position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // The list is laid out at 1080 by 1920 so the layout manager creates row views to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // This returns null if the row did not fit in that area.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
