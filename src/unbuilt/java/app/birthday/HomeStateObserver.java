package app.birthday;

import androidx.lifecycle.Observer;

import fa.Function1;
import tasks.OnResultListener;

/**
 * The observer and result callbacks both forward their value to the same function.
 */
public final class HomeStateObserver implements Observer, OnResultListener {
    public final Function1 function;

    public HomeStateObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final void onResult(Object obj) {
        this.function.invoke(obj);
    }
}
