/*
 * Hosts the web login as a child fragment inside a bottom sheet and reacts when it succeeds.
 * onViewCreated adds a WebLoginFragment whose onLoginSuccess is a LoginSuccessAction on this
 * sheet, and onCreateDialog sets the dialog's show listener. The sheet's listener and scope are
 * shared with that success path, and the scope is cancelled in onDestroy.
 */
package app.birthday.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalteno.fbbirthdayfetcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Bottom sheet holding the Facebook web login (WebLoginFragment). Once the login cookie is set,
 * LoginSuccessJob runs [listener] on [scope] and closes the sheet.
 */
public final class LoginBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Called from LoginSuccessJob; holds OnPageFinish.INSTANCE until it is assigned.
     */
    public Function0<Unit> listener = OnPageFinish.INSTANCE;

    /** Main-thread scope of the sheet's own work, cancelled with the sheet. */
    public final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A child fragment manager restored after recreation already holds the login fragment, so
        // a new one is added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.flWebLogin) == null) {
            WebLoginFragment webLoginFragment = new WebLoginFragment();
            webLoginFragment.onLoginSuccess = new LoginSuccessAction(this);
            // commitNow puts the child in place before onViewCreated returns.
            getChildFragmentManager().beginTransaction().replace(R.id.flWebLogin, webLoginFragment).commitNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scope is cancelled in onDestroy rather than onDestroyView, so its work survives a
        // view being recreated but not the fragment being destroyed.
        CoroutineScopeKt.cancel(scope, null);
    }
}
