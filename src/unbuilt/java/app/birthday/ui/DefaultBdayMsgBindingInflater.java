package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DefaultBdayMsgDialogBinding;
import fa.q_2;
import ga.g_2;

/**
 * Function object that inflates the default message dialog layout from an inflater, a parent and
 * the attach flag.
 */
public final class DefaultBdayMsgBindingInflater extends g_2 implements q_2 {

    public static final DefaultBdayMsgBindingInflater INSTANCE = new DefaultBdayMsgBindingInflater();

    public DefaultBdayMsgBindingInflater() {
        super(3, DefaultBdayMsgDialogBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/FragmentDefaultBdayMsgDialogBinding;"
        );
    }

    @Override
    public Object j(Object inflater, Object parent, Object attachToParent) {
        // The untyped arguments are cast in this fixed order.
        return DefaultBdayMsgDialogBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

}
