/* Stand-in for the networking library's request priority (shrunk name d.b.b.k). */
package d.b.b;

public enum k {
    HIGH
}
