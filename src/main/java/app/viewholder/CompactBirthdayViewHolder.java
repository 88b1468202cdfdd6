/*
 * Holds one compact birthday row, whose only click target is the root view. bind stores the entry,
 * posts the name so it can be shortened to the container's width, fills the date and avatar, and
 * sets the star, zodiac and days-left views from the entry's hidden flag and two stored
 * preferences. Each view gets an explicit state on every bind, since rows are reused for other
 * entries.
 */
package app.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import app.adapter.BirthdayListAdapter;
import app.adapter.MessageOrHourDownClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.motiontext.MotionText;

import com.zalteno.fbbirthdayfetcher.databinding.ItemCompactBinding;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.model.BirthdayEntry;

import prefs.PrefKey;

import app.date.CommonUtilsKt;

import utils.ViewExtensionsKt;
import zodiac.ZodiacUtils;

public final class CompactBirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public BirthdayEntry bDay;
    public final ItemCompactBinding binding;

    public CompactBirthdayViewHolder(ItemCompactBinding itemCompactBinding, final BirthdayListAdapter.Listener listener) {
        super(itemCompactBinding.getRoot());
        Intrinsics.checkNotNullParameter(listener, "onActionListener");
        this.binding = itemCompactBinding;
        // The root listener is built once with this holder and the code 2, and it serves every
        // entry later bound here.
        itemCompactBinding.rootView.setOnClickListener(new MessageOrHourDownClickListener(listener, 2, this));
    }

    public final void bind(BirthdayEntry birthdayEntry) {
        Intrinsics.checkNotNullParameter(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.nameView;
        // The name is posted rather than set directly. The container width that the runnable uses
        // to cut the name is read only when the queued runnable runs.
        motionText.post(new EllipsizeTitleRunnable(motionText, birthdayEntry, this));
        this.binding.bdayView.setText(BirthdayEntry.formatDisplayDate(birthdayEntry, true, false, 2));
        AppCompatImageView picView = this.binding.picView;
        Intrinsics.checkNotNullExpressionValue(picView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(picView);
        // The star follows the hidden flag: it is shown when the flag is set and hidden otherwise.
        if (birthdayEntry.hidden) {
            View starView = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(starView, "binding.imgStar");
            starView.setVisibility(View.VISIBLE);
        } else {
            AppCompatImageView starView = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(starView, "binding.imgStar");
            ViewExtensionsKt.setVisible(starView, false);
        }
        PrefKey zodiacKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // An unset preference reads as false. When it is on, one sign value from the entry's
        // calendar picks both the icon and the label.
        if (zodiacKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View zodiacTextView = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(zodiacTextView, "binding.tvZodiac");
            zodiacTextView.setVisibility(View.VISIBLE);
            View zodiacImageView = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(zodiacImageView, "binding.imgZodiac");
            zodiacImageView.setVisibility(View.VISIBLE);
            this.binding.zodiacImageView.setImageResource(ZodiacUtils.getImageRes(zodiacSign));
            this.binding.zodiacTextView.setText(ZodiacUtils.getName(zodiacSign));
        } else {
            MaterialTextView zodiacTextView = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(zodiacTextView, "binding.tvZodiac");
            ViewExtensionsKt.setVisible(zodiacTextView, false);
            AppCompatImageView zodiacImageView = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(zodiacImageView, "binding.imgZodiac");
            ViewExtensionsKt.setVisible(zodiacImageView, false);
        }
        PrefKey daysLeftKey = PrefKey.DAYS_LEFT_ON_HOME_SCREEN;
        // With days left on, the text comes from the entry, and the divider depends on the zodiac
        // preference, which is read again. For example, days on and zodiac off shows the days text
        // with no divider.
        if (daysLeftKey.get(Boolean.FALSE).booleanValue()) {
            // The divider only separates the days left from a visible zodiac sign.
            if (zodiacKey.get(Boolean.FALSE).booleanValue()) {
                View dividerView = this.binding.imgDivider1;
                Intrinsics.checkNotNullExpressionValue(dividerView, "binding.imgDivider1");
                dividerView.setVisibility(View.VISIBLE);
            } else {
                AppCompatImageView dividerView = this.binding.imgDivider1;
                Intrinsics.checkNotNullExpressionValue(dividerView, "binding.imgDivider1");
                ViewExtensionsKt.setVisible(dividerView, false);
            }
            View daysLeftView = this.binding.daysLeftView;
            Intrinsics.checkNotNullExpressionValue(daysLeftView, "binding.tvDaysLeft");
            daysLeftView.setVisibility(View.VISIBLE);
            this.binding.daysLeftView.setText(birthdayEntry.getDaysLeftText());
            // Returning here skips the block below, which hides both the divider and the days text
            // when the preference is off.
            return;
        }
        // The divider is hidden even if the zodiac is shown, because it only ever sits before the
        // days text.
        AppCompatImageView dividerView = this.binding.imgDivider1;
        Intrinsics.checkNotNullExpressionValue(dividerView, "binding.imgDivider1");
        ViewExtensionsKt.setVisible(dividerView, false);
        MaterialTextView daysLeftView = this.binding.daysLeftView;
        Intrinsics.checkNotNullExpressionValue(daysLeftView, "binding.tvDaysLeft");
        ViewExtensionsKt.setVisible(daysLeftView, false);
    }
}
