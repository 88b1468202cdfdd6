/*
 * Extends Named with the same type parameter and declares nothing of its own.
 */
package util.label;

public interface ValueSource<V> extends Named<V> {
}
