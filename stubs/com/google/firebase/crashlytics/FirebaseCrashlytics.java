// Stand-in for Firebase Crashlytics (not served here): what it records goes to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // This stub only logs, while Crashlytics stores the exception as a non-fatal report for
        // upload.
        Log.e(TAG, "recorded", throwable);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user " + id);
    }
}
