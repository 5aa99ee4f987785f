/*
 * Empty class with no fields, methods or behavior.
 */
package app.util;

public class EmptyStub {
}
