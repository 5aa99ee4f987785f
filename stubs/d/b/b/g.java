/*
 * Stand-in for the networking library's request (shrunk name d.b.b.g; the library is not served by
 * any package registry): a real HTTP GET, run off the main thread, whose JSON reply or error
 * reaches the listener on the main thread, or through the builder's executor where one is set.
 * Only the members the app calls.
 */
package d.b.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class g {
    public final String url;
    public final Executor executor;

    public g(b_2 builder) {
        this.url = builder.url;
        this.executor = builder.executor;
    }

    /** Sends the request; the listener hears the JSON reply, or the error, on the main thread or the executor. */
    public void a(d.b.f.b_2 listener) {
        Executor delivery = executor != null ? executor : new Handler(Looper.getMainLooper())::post;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                delivery.execute(() -> listener.a(reply));
            } catch (IOException | JSONException e) {
                delivery.execute(() -> listener.a(new d.b.d.a_2(e)));
            }
        }).start();
    }

    /** Request builder; {@code a} is its priority, {@code executor} where the reply is delivered. */
    public static class b_2 {
        public final String url;
        public k a;
        public Executor executor;

        public b_2(String url) {
            this.url = url;
        }
    }

    /** GET request builder. */
    public static class a_2 extends b_2 {

        public a_2(String url) {
            super(url);
        }

        public void a(k priority) {
            this.a = priority;
        }

        public g a() {
            return new g(this);
        }
    }
}
