package app.loadingdialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.birthday.ui.BindingFragment;

import bindings.ViewBinding;

import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.databinding.DialogLoadingBinding;

import core.LazyValue;

import functions.Function0;

import internal.Intrinsics;
import internal.LambdaBase;

/**
 * Dialog fragment that shows one line of loading text, inflated through DialogLoadingInflater into
 * a DialogLoadingBinding.
 */
public final class LoadingDialogFragment extends BindingFragment<DialogLoadingBinding> {

    public LoadingDialogFragment() {
        super(DialogLoadingInflater.INSTANCE);
    }

    /**
     * Resolved on first getValue, so the "text" argument is read once; later changes to the
     * arguments are not seen.
     */
    public final LazyValue textLazy = new LazyValue(new LoadingDialogFragment.TextArgumentProvider());

    @Override
    public final void J() {
        super.J();
        // Dialog takes 90% of the screen width and wraps its content height.
        final int len = s().getDisplayMetrics().widthPixels * 90 / 100;
        // Both the dialog and its window may be null, and then the layout is left as it is.
        final Dialog d = i0;
        if (d != null) {
            final Window window = d.getWindow();

            if (window != null) {
                window.setLayout(len, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        final ViewBinding binding = this.binding;
        // The binding must already exist here; this throws if the view was not inflated.
        Intrinsics.checkNotNull(binding);
        ((DialogLoadingBinding) binding).tvLoadingText.setText((String) textLazy.getValue());
    }

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        // Applies the dialog style in A, ahead of L, where the view is bound.
        f0(R.style.DialogStyle);
    }

    // Supplies the "text" argument, or an empty string when it is absent.
    final class TextArgumentProvider extends LambdaBase implements Function0 {
        TextArgumentProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            final BaseBundle arguments = LoadingDialogFragment.this.j;
            if (arguments != null) {
                final String result = arguments.getString("text");
                if (result != null) {
                    return result;
                }
            }
            return "";
        }
    }
}
