/*
 * Declares an empty final class with no fields or methods.
 */
package viewtracking;

public final class ListenerData {
}
