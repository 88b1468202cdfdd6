/*
 * Declares a generic interface with one method that returns a name string; T is not used by that
 * method.
 */
package util.label;

public interface Labeled<T> {
    String getName();
}
