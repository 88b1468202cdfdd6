/*
 * Serves as the initial onHtmlFetched of BaseWebFragment until a subclass replaces it: a shared
 * instance that discards the HTML string and returns Unit.
 */
package app.birthday.fetch;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class NoOpHtmlCallback extends Lambda<Unit> implements Function1<String, Unit> {

    public static final NoOpHtmlCallback INSTANCE = new NoOpHtmlCallback();

    public NoOpHtmlCallback() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull final String html) {
        return Unit.INSTANCE;
    }

}
