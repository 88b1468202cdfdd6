/*
 * Reads the text currently typed in the contact sheet's message field each time it is invoked, so
 * callers get the latest input. It throws if the sheet's binding is null.
 */
package app.birthday.ui;

import com.zalteno.fbbirthdayfetcher.databinding.FragmentContactNumberBottomSheetBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputTextProvider extends Lambda<String> implements Function0<String> {
    public final ContactNumberBottomSheet fragment;

    public final String invoke() {
        FragmentContactNumberBottomSheetBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        return String.valueOf(binding.edtMsg.getText());
    }

    public InputTextProvider(ContactNumberBottomSheet fragment) {
        super(0);
        this.fragment = fragment;
    }
}
