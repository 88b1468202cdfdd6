/*
 * Does nothing and returns Unit; its single shared instance is the default onLoginSuccess callback
 * of the web login fragment.
 */
package app.birthday.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnPageFinish extends Lambda<Unit> implements Function0<Unit> {
    public final static OnPageFinish INSTANCE = new OnPageFinish();

    public OnPageFinish() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
