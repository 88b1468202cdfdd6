/*
 * Wraps a Kotlin function so it can be registered both as a LiveData Observer and as an
 * OnResultListener. Both callbacks forward their argument unchanged to that function.
 */
package app.birthday;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import tasks.OnResultListener;

public final class HomeStateObserver implements Observer, OnResultListener {
    public final Function1 function;

    public HomeStateObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final void onResult(Object result) {
        this.function.invoke(result);
    }
}
