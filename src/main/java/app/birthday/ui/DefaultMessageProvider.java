/*
 * Supplies the saved default birthday message as a shared no-argument function, reading
 * preferences on each call and returning empty text when none is saved.
 */
package app.birthday.ui;

import prefs.PrefKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMessageProvider extends Lambda<String> implements Function0<String> {
    public final static DefaultMessageProvider INSTANCE = new DefaultMessageProvider();

    public DefaultMessageProvider() {
        super(0);
    }

    public final String invoke() {
        return PrefKey.DEFAULT_MESSAGE.get("");
    }
}
