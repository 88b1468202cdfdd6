/*
 * Links fingerprint results to the lock screen. On success it sets result code 101 and closes the
 * activity. Two specific error codes show a message, and start, help and failure each hide the
 * fingerprint image. Any other error code shows nothing.
 */
package app.birthday;

import android.widget.ImageView;

import com.zalteno.fbbirthdayfetcher.ui.LockActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityLockBinding;
import app.date.FingerprintAuthenticator.FingerprintListener;
import kotlin.jvm.internal.Intrinsics;
import utils.ViewExtensionsKt;

public final class FingerprintCallback implements FingerprintListener {
    public final LockActivity activity;

    public FingerprintCallback(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onError(String message, int errorCode) {
        LockActivity lockActivity;
        String text;
        // Code 456 shows a fixed text, and code 843 shows the given message, or "Error" when it is
        // null. Any other code returns before anything is shown.
        if (errorCode == 456) {
            lockActivity = this.activity;
            text = "Cannot Recognise Fingerprint";
        } else if (errorCode != 843) {
            return;
        } else {
            lockActivity = this.activity;
            if (message == null) {
                message = "Error";
            }
            text = message;
        }
        // Both cases that reach here pass true as the second argument.
        lockActivity.showMessage(text, true);
    }

    @Override
    public final void onFailed() {
        ImageView imageView = ((ActivityLockBinding) this.activity.getBinding()).imgFingerprint;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFingerprint");
        ViewExtensionsKt.setVisible(imageView, false);
    }

    @Override
    public final void onHelp() {
        ImageView imageView = ((ActivityLockBinding) this.activity.getBinding()).imgFingerprint;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFingerprint");
        ViewExtensionsKt.setVisible(imageView, false);
    }

    @Override
    public final void onStart() {
        ImageView imageView = ((ActivityLockBinding) this.activity.getBinding()).imgFingerprint;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFingerprint");
        ViewExtensionsKt.setVisible(imageView, false);
    }

    @Override
    public final void onSuccess() {
        LockActivity lockActivity = this.activity;
        // The activity that opened the lock screen receives 101 once this one finishes.
        lockActivity.setResult(101);
        lockActivity.finish();
    }
}
