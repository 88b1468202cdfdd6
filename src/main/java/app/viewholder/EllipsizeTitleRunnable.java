/*
 * Shortens a compact row's name to fit its name container, run from a post on the name view rather
 * than during bind.
 */
package app.viewholder;

import android.text.TextUtils;

import com.zalteno.motiontext.MotionText;

import kotlin.jvm.internal.Intrinsics;

import app.model.BirthdayEntry;

public final class EllipsizeTitleRunnable implements Runnable {
    public final BirthdayEntry birthday;
    public final CompactBirthdayViewHolder holder;
    public final MotionText text;

    public EllipsizeTitleRunnable(MotionText text, BirthdayEntry birthday, CompactBirthdayViewHolder holder) {
        this.text = text;
        this.birthday = birthday;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MotionText motionText = this.text;
        Intrinsics.checkNotNullParameter(motionText, "$this_apply");
        BirthdayEntry birthdayEntry = this.birthday;
        Intrinsics.checkNotNullParameter(birthdayEntry, "$bDay");
        // The name is measured with the MotionText's own paint and cut at the end to the
        // container's current width in pixels. A name that already fits comes back unchanged.
        String ellipsized = TextUtils.ellipsize(birthdayEntry.name, motionText.getTextPaint(), holder.binding.nameContainer.getWidth(), TextUtils.TruncateAt.END).toString();
        motionText.setText(ellipsized);
    }
}
