package app.loadingdialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.birthday.ui.BindingFragment;

import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.databinding.DialogLoadingBinding;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
    public final Lazy textLazy = LazyKt.lazy(new LoadingDialogFragment.TextArgumentProvider());

    /** Lines shown when no "text" argument is given (the first one is shown). */
    public List<String> messages = Collections.emptyList();

    /** Milliseconds after which the dialog closes itself; -1 keeps it up until it is dismissed. */
    public long duration = -1L;

    /** A dialog showing the first of messages, closing itself after duration ms unless it is -1. */
    public static LoadingDialogFragment newInstance(List<String> messages, long duration) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.messages = messages;
        fragment.duration = duration;
        return fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Dialog takes 90% of the screen width and wraps its content height.
        final int width = getResources().getDisplayMetrics().widthPixels * 90 / 100;
        // Both the dialog and its window may be null, and then the layout is left as it is.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();

            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding must already exist here; this throws if the view was not inflated.
        Intrinsics.checkNotNull(binding);
        binding.tvLoadingText.setText((String) textLazy.getValue());
        // Without a "text" argument the first of messages is shown.
        if (((String) textLazy.getValue()).isEmpty() && !messages.isEmpty()) {
            binding.tvLoadingText.setText(messages.get(0));
        }
        if (duration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (isAdded()) dismissAllowingStateLoss(); }, duration);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog style in onCreate, ahead of onViewCreated, where the view is bound.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    // Supplies the "text" argument, or an empty string when it is absent.
    final class TextArgumentProvider extends Lambda implements Function0 {
        TextArgumentProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            final BaseBundle arguments = LoadingDialogFragment.this.getArguments();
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
