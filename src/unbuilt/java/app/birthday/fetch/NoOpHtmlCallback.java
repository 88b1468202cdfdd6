package app.birthday.fetch;

import androidx.annotation.NonNull;

import fa.Function1;

import ga.Lambda;

import v9.Unit;

/**
 * Default HTML callback that ignores the fetched page.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class NoOpHtmlCallback extends Lambda implements Function1<String, Unit> {

    public static final NoOpHtmlCallback INSTANCE = new NoOpHtmlCallback();

    public NoOpHtmlCallback() {
        // Arity 1: one argument.
        super(1);
    }

    @Override
    public Unit invoke(@NonNull final String s) {
        return Unit.INSTANCE;
    }

}
