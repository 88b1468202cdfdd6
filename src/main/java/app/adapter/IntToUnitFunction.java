/*
 * Shared Kotlin one-argument function that unboxes its argument as an int, ignores it and returns
 * Unit; a non-Number argument throws ClassCastException.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IntToUnitFunction extends Lambda implements Function1 {
    public static final IntToUnitFunction INSTANCE = new IntToUnitFunction();

    public IntToUnitFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
