package app.viewholder;

import android.text.TextUtils;

import com.zalteno.motiontext.MotionText;

import kotlin.jvm.internal.Intrinsics;

import app.model.BirthdayEntry;

/**
 * Shortens the name to fit the name container, ending with an ellipsis.
 */
public final class EllipsizeTitleRunnable implements Runnable {
    public final BirthdayEntry birthday;
    public final CompactBirthdayViewHolder holder;
    public final MotionText text;

    public EllipsizeTitleRunnable(MotionText motionText, BirthdayEntry birthdayEntry, CompactBirthdayViewHolder compactBirthdayViewHolder) {
        this.text = motionText;
        this.birthday = birthdayEntry;
        this.holder = compactBirthdayViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MotionText motionText = this.text;
        Intrinsics.checkNotNullParameter(motionText, "$this_apply");
        BirthdayEntry birthdayEntry = this.birthday;
        Intrinsics.checkNotNullParameter(birthdayEntry, "$bDay");
        CompactBirthdayViewHolder compactBirthdayViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(compactBirthdayViewHolder, "this$0");
        // Run after layout, since the container width is 0 before measuring and would cut the
        // whole name.
        String obj = TextUtils.ellipsize(birthdayEntry.name, motionText.getTextPaint(), compactBirthdayViewHolder.binding.nameContainer.getWidth(), TextUtils.TruncateAt.END).toString();
        motionText.setText(obj);
    }
}
