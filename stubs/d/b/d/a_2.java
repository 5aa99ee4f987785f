/* Stand-in for the networking library's request error (shrunk name d.b.d.a_2). */
package d.b.d;

public class a_2 extends Exception {

    public a_2(Throwable cause) {
        super(cause);
    }
}
