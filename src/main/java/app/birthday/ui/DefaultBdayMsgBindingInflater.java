/*
 * Wraps DefaultBdayMsgDialogBinding.inflate as a Kotlin three-argument function, so the shared
 * INSTANCE can be passed to the binding base class. The constructor records the arity, the owner
 * class, the method name and the signature. invoke casts its untyped arguments and forwards them.
 */
package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalteno.fbbirthdayfetcher.databinding.DefaultBdayMsgDialogBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DefaultBdayMsgBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final DefaultBdayMsgBindingInflater INSTANCE = new DefaultBdayMsgBindingInflater();

    public DefaultBdayMsgBindingInflater() {
        super(3, DefaultBdayMsgDialogBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/FragmentDefaultBdayMsgDialogBinding;", 0
        );
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Arguments must arrive in the order inflater, parent, attach flag. Other types fail the
        // casts, and a null flag fails when the Boolean is unboxed.
        return DefaultBdayMsgDialogBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

}
