package callbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;
import com.zalteno.fbbirthdayfetcher.ui.RestoreSheetCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Result of an activity started for a result; the kind picks the receiver: 8 is the backup file
 * picked on the login pager, which opens the restore sheet for that file.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Only kind 8 is handled; for any other value onActivityResult does nothing.
     */
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 8) {
            // For kind 8 the target must be a LoginActivity, or this cast throws
            // ClassCastException.
            LoginActivity activity = (LoginActivity) target;
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            // A cancelled pick (or one with no file) leaves the user page as it is.
            if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                // The restore runs in the activity's coroutineScope and adds nothing to that
                // scope's context, so cancelling the scope cancels the restore.
                BuildersKt.launch(activity.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RestoreSheetCoroutine(uri, activity, null));
            }
        }
    }
}
