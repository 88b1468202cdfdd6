package app.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import app.adapter.BirthdayListAdapter;
import app.adapter.ItemClickListener;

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

/**
 * Binds one compact row: name, date, avatar, star marker, and the optional zodiac sign and days
 * left.
 */
public final class CompactBirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public static final int DEFAULT_POSITION = 0;
    public BirthdayEntry bDay;
    public final ItemCompactBinding binding;

    public CompactBirthdayViewHolder(ItemCompactBinding itemCompactBinding, final BirthdayListAdapter.Listener listener) {
        super(itemCompactBinding.getRoot());
        Intrinsics.checkNotNullParameter(listener, "onActionListener");
        this.binding = itemCompactBinding;
        itemCompactBinding.rootView.setOnClickListener(new ItemClickListener(listener, 2, this));
    }

    /**
     * Every optional view is set explicitly either way, because recycled rows keep their previous
     * visibility.
     */
    public final void bind(BirthdayEntry birthdayEntry) {
        Intrinsics.checkNotNullParameter(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.nameView;
        // Posted so ellipsizing uses the container's measured width instead of 0.
        motionText.post(new EllipsizeTitleRunnable(motionText, birthdayEntry, this));
        this.binding.bdayView.setText(BirthdayEntry.formatDisplayDate(birthdayEntry, true, false, 2));
        AppCompatImageView appCompatImageView = this.binding.picView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(appCompatImageView);
        if (birthdayEntry.hidden) {
            View view = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.imgStar");
            view.setVisibility(0);
        } else {
            AppCompatImageView appCompatImageView2 = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.imgStar");
            ViewExtensionsKt.setVisible(appCompatImageView2, false);
        }
        PrefKey prefKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // Both preferences default to off when unset.
        if (prefKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View view2 = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.tvZodiac");
            view2.setVisibility(0);
            View view3 = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.imgZodiac");
            view3.setVisibility(0);
            this.binding.zodiacImageView.setImageResource(ZodiacUtils.getImageRes(zodiacSign));
            this.binding.zodiacTextView.setText(ZodiacUtils.getName(zodiacSign));
        } else {
            MaterialTextView materialTextView = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.tvZodiac");
            ViewExtensionsKt.setVisible(materialTextView, false);
            AppCompatImageView appCompatImageView3 = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.imgZodiac");
            ViewExtensionsKt.setVisible(appCompatImageView3, false);
        }
        PrefKey prefKey2 = PrefKey.DAYS_LEFT_ON_HOME_SCREEN;
        if (prefKey2.get(Boolean.FALSE).booleanValue()) {
            // The divider only separates the days left from a visible zodiac sign.
            if (prefKey.get(Boolean.FALSE).booleanValue()) {
                View view4 = this.binding.imgDivider1;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.imgDivider1");
                view4.setVisibility(0);
            } else {
                AppCompatImageView appCompatImageView4 = this.binding.imgDivider1;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "binding.imgDivider1");
                ViewExtensionsKt.setVisible(appCompatImageView4, false);
            }
            View view5 = this.binding.daysLeftView;
            Intrinsics.checkNotNullExpressionValue(view5, "binding.tvDaysLeft");
            view5.setVisibility(0);
            this.binding.daysLeftView.setText(birthdayEntry.getDaysLeftText());
            return;
        }
        // With days left off, the divider is hidden too, even when the zodiac sign is shown.
        AppCompatImageView appCompatImageView5 = this.binding.imgDivider1;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "binding.imgDivider1");
        ViewExtensionsKt.setVisible(appCompatImageView5, false);
        MaterialTextView materialTextView2 = this.binding.daysLeftView;
        Intrinsics.checkNotNullExpressionValue(materialTextView2, "binding.tvDaysLeft");
        ViewExtensionsKt.setVisible(materialTextView2, false);
    }
}
