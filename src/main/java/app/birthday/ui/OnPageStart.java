/*
 * Shared no-op callback returning Unit. Once login succeeds, the web login fragment also uses it
 * as the page-load handler.
 */
package app.birthday.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op default for onAnyPageLoaded in WebLoginFragment.
 */
public final class OnPageStart extends Lambda<Unit> implements Function0<Unit> {
    public final static OnPageStart INSTANCE = new OnPageStart();

    public OnPageStart() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
