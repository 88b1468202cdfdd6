package app.birthday.fetch;

import fa.Function0;

import ga.Lambda;

import v9.Unit;

/**
 * Default login-click callback that does nothing.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class NoOpLoginCallback extends Lambda implements Function0<Unit> {

    public static final NoOpLoginCallback INSTANCE = new NoOpLoginCallback();

    public NoOpLoginCallback() {
        // Arity 0: takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
