/*
 * Joins Named and TypedFunction over one type parameter R and adds no members.
 */
package util.label;

import functions.TypedFunction;

public interface NamedValue<R> extends Named<R>, TypedFunction<R> {
}
