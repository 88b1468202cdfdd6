/*
 * Copies remote settings from a Firebase Realtime Database snapshot into local preferences while
 * the splash screen waits. Each child of the snapshot is matched by key to a PrefKey, and its
 * value is either read with a fallback or turned into JSON, then stored. After the loop, and also
 * when the read is cancelled, the splash's firebaseWaiter is cleared and proceedFurther is called
 * if shouldNavigate was set.
 */
package app.birthday;

import com.google.gson.Gson;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import prefs.PrefKey;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

public final class SplashDataListener implements ValueEventListener {
    /**
     * When false, neither callback calls proceedFurther; the settings are still stored.
     */
    public final boolean shouldNavigate;
    public final SplashActivity splashActivity;

    public SplashDataListener(boolean shouldNavigate, SplashActivity splashActivity) {
        this.shouldNavigate = shouldNavigate;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Fired: the splash no longer adds this listener again on resume.
        splashActivity.firebaseWaiter = null;
        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();
        // Stores each known remote value under its matching preference key
        while (childIterator.hasNext()) {
            DataSnapshot snapshot = childIterator.next();
            try {
                String key = snapshot.getKey();
                Object value;
                PrefKey prefKey;
                if (Intrinsics.areEqual(key, PrefKey.DATE_FORMATS.key)) {
                    // Structured values (date formats here, and the tomorrow words and configs
                    // below) are serialized with Gson whatever object the snapshot holds, so lists
                    // and maps are stored as JSON text.
                    value = new Gson().toJson(snapshot.getValue());
                    Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(snapshot.value)");
                    prefKey = PrefKey.DATE_FORMATS;
                } else if (Intrinsics.areEqual(key, PrefKey.SHARE_TEXT.key)) {
                    value = snapshot.getValue(String.class);
                    // A missing or null share text falls back to the bundled R.string.share_text
                    // instead of storing null.
                    if (value == null) {
                        value = splashActivity.getString(R.string.share_text);
                    }
                    Intrinsics.checkNotNullExpressionValue(value, "snapshot.getValue(String\u2026ring(R.string.share_text)");
                    prefKey = PrefKey.SHARE_TEXT;
                } else if (Intrinsics.areEqual(key, PrefKey.WAIT_FOR_FIREBASE.key)) {
                    // Missing values get defaults rather than being skipped: true for this flag
                    // and for in-app update, 3000 for the close-button delay and 0 for the minimum
                    // version code.
                    value = snapshot.getValue(Boolean.TYPE);
                    if (value == null) {
                        value = Boolean.TRUE;
                    }
                    prefKey = PrefKey.WAIT_FOR_FIREBASE;
                } else if (Intrinsics.areEqual(key, PrefKey.CLOSE_BUTTON_SHOW_DELAY.key)) {
                    value = snapshot.getValue(Long.TYPE);
                    if (value == null) {
                        value = 3000L;
                    }
                    prefKey = PrefKey.CLOSE_BUTTON_SHOW_DELAY;
                } else if (Intrinsics.areEqual(key, PrefKey.ENABLE_IN_APP_UPDATE.key)) {
                    value = snapshot.getValue(Boolean.TYPE);
                    if (value == null) {
                        value = Boolean.TRUE;
                    }
                    prefKey = PrefKey.ENABLE_IN_APP_UPDATE;
                } else if (Intrinsics.areEqual(key, PrefKey.MIN_VERSION_CODE.key)) {
                    value = snapshot.getValue(Integer.TYPE);
                    if (value == null) {
                        value = 0;
                    }
                    prefKey = PrefKey.MIN_VERSION_CODE;
                } else if (Intrinsics.areEqual(key, PrefKey.TOMORROW_WORDS.key)) {
                    value = new Gson().toJson(snapshot.getValue());
                    Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(snapshot.value)");
                    prefKey = PrefKey.TOMORROW_WORDS;
                } else if (Intrinsics.areEqual(key, PrefKey.CONFIGS.key)) {
                    value = new Gson().toJson(snapshot.getValue());
                    Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(snapshot.value)");
                    prefKey = PrefKey.CONFIGS;
                } else {
                    // Keys with no matching PrefKey are ignored; continue jumps past setValue, so
                    // nothing is written for them.
                    continue;
                }
                prefKey.setValue(value);
            } catch (Exception e) {
                // An error in one child is logged and the loop moves on, so the remaining settings
                // are still stored and the navigation below still happens.
                Logger.logException(splashActivity, e);
            }
        }
        if (shouldNavigate) {
            this.splashActivity.proceedFurther();
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        // A cancelled read writes nothing, so the preferences keep whatever values they had;
        // clearing the waiter and still navigating keeps the splash from stalling when the
        // database cannot be read.
        splashActivity.firebaseWaiter = null;
        if (shouldNavigate) {
            this.splashActivity.proceedFurther();
        }
    }
}
