/*
 * Serves as a shared do-nothing (day, hour, minute) callback: invoke casts each argument to Number
 * and reads its int value, discards the results, then returns Unit.
 */
package app.birthday.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NoOpTimeListener extends Lambda implements Function3 {
    public static final NoOpTimeListener INSTANCE = new NoOpTimeListener();

    public NoOpTimeListener() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object day, Object hour, Object minute) {
        ((Number) day).intValue();
        ((Number) hour).intValue();
        ((Number) minute).intValue();
        return Unit.INSTANCE;
    }
}
