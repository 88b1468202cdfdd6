/*
 * Serves as the initial profile callback of FacebookProfileFragment: a single shared instance that
 * accepts the fetched UserDetails, does nothing with them and returns Unit.
 */
package app.birthday.fetch;

import androidx.annotation.NonNull;

import app.model.UserDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class EmptyProfileCallback extends Lambda<Unit> implements Function1<UserDetails, Unit> {

    public static final EmptyProfileCallback INSTANCE = new EmptyProfileCallback();

    public EmptyProfileCallback() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull final UserDetails userDetails) {
        return Unit.INSTANCE;
    }
}
