/*
 * Builds the binding for the loading dialog layout as a three-argument function object standing
 * for DialogLoadingBinding.inflate(LayoutInflater, ViewGroup, boolean). LoadingDialogFragment
 * passes the shared INSTANCE to its BindingFragment superclass. invoke inflates the layout,
 * attaches it if asked, and checks that both required child views exist before building the
 * binding.
 */
package app.loadingdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.customViews.LoadingView;
import com.zalteno.fbbirthdayfetcher.databinding.DialogLoadingBinding;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DialogLoadingInflater extends FunctionReferenceImpl implements Function3 {

    public DialogLoadingInflater() {
        super(3, DialogLoadingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/DialogLoadingBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        // Unboxing the Boolean throws NullPointerException if attachArg is null.
        boolean attachToParent = (Boolean) attachArg;
        // The layout is always inflated unattached so root is the layout's own root and not
        // parent; attaching is done by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id always holds the view currently being looked for, so the exception below names the
        // first missing one.
        int id = R.id.loadingView;
        // loadingView is only checked for presence; the binding is built from root and
        // tvLoadingText alone.
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(root, R.id.loadingView);
        if (loadingView != null) {
            id = R.id.tvLoadingText;
            MaterialTextView tvLoadingText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.tvLoadingText);
            if (tvLoadingText != null) {
                return new DialogLoadingBinding((ConstraintLayout) root, tvLoadingText);
            }
        }

        // Reached only when a required child is absent; the message gives the full resource name
        // of that id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static final DialogLoadingInflater INSTANCE = new DialogLoadingInflater();
}
