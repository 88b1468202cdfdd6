/*
 * Serves as the initial onLoginClicked of BaseWebFragment: a shared no-argument callback, arity 0,
 * that ignores the page's login button signal.
 */
package app.birthday.fetch;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class NoOpLoginCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpLoginCallback INSTANCE = new NoOpLoginCallback();

    public NoOpLoginCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
