/*
 * Serves as the initial onCountFetched of BaseWebFragment: a shared instance that ignores the
 * count the page reports and returns Unit; super(1) gives its arity.
 */
package app.birthday.fetch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class NoOpCountCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

    public static final NoOpCountCallback INSTANCE = new NoOpCountCallback();

    @Override
    public Unit invoke(final Integer count) {
        return Unit.INSTANCE;
    }

    public NoOpCountCallback() {
        super(1);
    }
}
