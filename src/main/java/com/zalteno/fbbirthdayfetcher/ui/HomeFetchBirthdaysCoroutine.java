/*
 * Coroutine body that writes a caption of the form "N birthdays found" into the loading dialog's
 * text view, using the activity and count it was built with. invoke makes a fresh copy through
 * create and runs its body at once with Unit.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.viewbinding.ViewBinding;

import com.zalteno.fbbirthdayfetcher.databinding.DialogLoadingBinding;
import app.loadingdialog.LoadingDialogFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.HomeActivity$fetchBirthdaysFromWeb$1$fragment$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeFetchBirthdaysCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final HomeActivity activity;
	public final int count;

    public HomeFetchBirthdaysCoroutine(HomeActivity activity, int count, Continuation<? super HomeFetchBirthdaysCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
		this.count = count;
    }

    // There is no suspension point; throwOnFailure rethrows if the incoming result carries a
    // failure. For a count of 12 the caption becomes "12 birthdays found".
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
		HomeActivity homeActivity = this.activity;
		LoadingDialogFragment loadingDialog = homeActivity.getLoadingDialog();
		int foundCount = this.count;
		String text = foundCount + " birthdays found";
		// When the dialog fragment is not added, the caption is skipped and the update for this
		// count is dropped; checkNotNull throws if an added dialog has no binding.
		if (loadingDialog.isAdded()) {
			ViewBinding viewBinding = loadingDialog.binding;
			Intrinsics.checkNotNull(viewBinding);
			((DialogLoadingBinding) viewBinding).tvLoadingText.setText(text);
		}
        return Unit.INSTANCE;
    }

	public final Object invoke(Object scope, Object completion) {
		HomeFetchBirthdaysCoroutine coroutine = (HomeFetchBirthdaysCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	// Copies activity and count into a new instance bound to the given continuation; the scope
	// argument is not kept.
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new HomeFetchBirthdaysCoroutine(this.activity, this.count, (Continuation) continuation);
	}
}
