/*
 * Clears a validation error on the dialog's message field as soon as the user edits the text, and
 * puts the helper text back in its place. Only afterTextChanged does any work. It fetches the
 * binding through the dialog on each edit rather than holding on to it.
 */
package app.birthday.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalteno.fbbirthdayfetcher.R;

public final class BirthdayMessageWatcher implements TextWatcher {

    public final DefaultBdayMsgDialogFragment dialog;

    public BirthdayMessageWatcher(DefaultBdayMsgDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        var binding = dialog.requireBinding();
        CharSequence error = binding.tilMsg.getError();
        // An error counts as present only when it is non-null and non-empty, so edits made while
        // no error is showing leave the helper text untouched.
        boolean emptySequence = error == null || error.length() == 0;

        if (!emptySequence) {
            binding.tilMsg.setError(null);
            binding.tilMsg.setHelperText(dialog.getString(R.string.birthday_message_helper_text));
            binding.tilMsg.setHelperTextEnabled(true);
        }
    }
}
