package app.birthday;

import androidx.lifecycle.Observer;

import fa.Function1;
import tasks.OnResultListener;

/**
 * One function handles both callback interfaces, so both get identical behaviour.
 */
public final class FunctionObserver implements OnResultListener, Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function1) {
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
