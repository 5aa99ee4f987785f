/*
 * Stand-in for the networking library's entry point (shrunk name b.t.Q; the library is not served
 * by any package registry). Only the member the app calls.
 */
package b.t;

import d.b.b.g;

public class Q {

    /** Starts a GET request to {@code url}. */
    public static g.a_2 e(String url) {
        return new g.a_2(url);
    }
}
