package app.birthday.fetch;

import fa.Function1;

import ga.Lambda;

import v9.Unit;

/**
 * Default count callback that discards the value.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class NoOpCountCallback extends Lambda implements Function1<Integer, Unit> {

    public static final NoOpCountCallback INSTANCE = new NoOpCountCallback();

    @Override
    public Unit invoke(final Integer i) {
        return Unit.INSTANCE;
    }

    public NoOpCountCallback() {
        // Arity 1: one argument.
        super(1);
    }
}
