/*
 * Base activity that builds its view binding from an inflater function passed to the constructor
 * and makes the binding's root the content view. Inflation is wrapped in a lazy value, so it runs
 * on the first getBinding call, which onCreate makes. Every later call returns that same binding.
 */
package app.birthday;

import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public class BindingActivity<T extends ViewBinding> extends androidx.appcompat.app.AppCompatActivity {
    public final Function1<LayoutInflater, T> inflater;
    public final kotlin.Lazy bindingDelegate;

    @SuppressWarnings("unchecked")
    public BindingActivity(Function1<? super LayoutInflater, ? extends T> function1) {
        // The function is only stored here; it is invoked later by the lazy supplier, not in the
        // constructor.
        this.inflater = (Function1<LayoutInflater, T>) (Function1) function1;
        // Inflates the binding on first access
        final class BindingInflaterSupplier extends Lambda<T> implements Function0<T> {
            @Override
            public final T invoke() {
                BindingActivity<T> activity = BindingActivity.this;
                Function1<LayoutInflater, T> inflaterFunction = activity.inflater;
                // Read when the supplier runs, after the activity is attached, because the
                // activity's layout inflater is not usable while the constructor runs.
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                return (T) inflaterFunction.invoke(layoutInflater);
            }

            public BindingInflaterSupplier() {
                super(0);
            }
        }
        BindingInflaterSupplier supplier = new BindingInflaterSupplier();
        // Kotlin's lazy runs the supplier at most once and caches the result for later getValue
        // calls.
        this.bindingDelegate = kotlin.LazyKt.lazy(supplier);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // In the normal lifecycle this is the first getBinding call, so inflation happens here.
        setContentView(getBinding().getRoot());
    }

    @SuppressWarnings("unchecked")
    public final T getBinding() {
        return (T) this.bindingDelegate.getValue();
    }
}
