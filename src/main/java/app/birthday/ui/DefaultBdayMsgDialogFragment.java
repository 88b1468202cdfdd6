/*
 * Dialog for editing the default birthday message. onCreate applies the dialog style, and onStart
 * widens the window once it exists. onViewCreated loads the saved message, attaches the set and
 * cancel handlers, and adds a watcher that clears validation errors as the user types.
 */
package app.birthday.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalteno.fbbirthdayfetcher.R;

import com.zalteno.fbbirthdayfetcher.databinding.DefaultBdayMsgDialogBinding;
import app.listener.SearchPermissionOrDismissClickListener;
import animation.ClickAdapter;
import prefs.PrefKey;

public final class DefaultBdayMsgDialogFragment extends BindingFragment<DefaultBdayMsgDialogBinding> {

    public DefaultBdayMsgDialogFragment() {
        super(DefaultBdayMsgBindingInflater.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Multiplying before dividing keeps integer precision: 1080 px gives 1080 × 90 / 100 = 972
        // px.
        int width = getResources().getDisplayMetrics().widthPixels * 90 / 100;

        Dialog dialog = getDialog();
        // The dialog or its window can be null, in which case the size is left unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        var binding = requireBinding();
        // Falls back to an empty field when no message has been saved.
        binding.edtMsg.setText(PrefKey.DEFAULT_MESSAGE.get(""));

        requireBinding().btnSet.setOnClickListener(new ClickAdapter(8, this));
        requireBinding().btnCancel.setOnClickListener(new SearchPermissionOrDismissClickListener(6, this));

        TextView edtMsg = requireBinding().edtMsg;
        edtMsg.addTextChangedListener(new BirthdayMessageWatcher(this));
    }

}
