/*
 * Gathers the texts used for notifications. Three are read from the app's string resources when
 * the object is built, so they follow the locale current at that moment. The other two are fixed
 * English templates.
 */
package app.model;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationTexts {

    public final String errorText;
    public final String reminderInfo;
    public final String conflictMsg;

    public final String multipleNamesText;
    public final String singleNameText;

    public NotificationTexts() {
        // App.getContext() must be available when this constructor runs.
        String text = App.getContext().getString(R.string.b_o_error_text);
        Intrinsics.checkNotNullExpressionValue(text, "App.applicationContext()\u2026(R.string.b_o_error_text)");
        this.errorText = text;
        text = App.getContext().getString(R.string.daily_reminder_info_msg);
        Intrinsics.checkNotNullExpressionValue(text, "App.applicationContext()\u2026.daily_reminder_info_msg)");
        this.reminderInfo = text;
        text = App.getContext().getString(R.string.b_o_conflict_msg);
        Intrinsics.checkNotNullExpressionValue(text, "App.applicationContext()\u2026.string.b_o_conflict_msg)");
        this.conflictMsg = text;
        // The @names and @name tokens are kept literally in these strings.
        multipleNamesText = "@names have birthdays today";
        singleNameText = "@name has birthday today";
    }
}
