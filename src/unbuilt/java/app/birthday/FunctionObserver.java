/*
 * Adapts one Kotlin function to both the LiveData Observer and the OnResultListener callback.
 * onChanged and onResult each pass their value straight to the function.
 */
package app.birthday;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import tasks.OnResultListener;

public final class FunctionObserver implements OnResultListener, Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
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
