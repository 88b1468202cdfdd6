package app.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import a0.h0_2;

import app.adapter.BirthdayListAdapter;
import app.adapter.ItemClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.motiontext.MotionText;

import databinding.ItemCompactBinding;

import ga.h_2;

import java.io.Serializable;

import app.model.BirthdayEntry;

import prefs.PrefKey;

import app.date.CommonUtilsKt;

import zodiac.ZodiacUtils;

/**
 * Binds one compact row: name, date, avatar, star marker, and the optional zodiac sign and days
 * left.
 */
public final class CompactBirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public static final int $stable = 0;
    public BirthdayEntry bDay;
    public final ItemCompactBinding binding;

    public CompactBirthdayViewHolder(ItemCompactBinding itemCompactBinding, final BirthdayListAdapter.Listener listener) {
        super(itemCompactBinding.root);
        h_2.e(listener, "onActionListener");
        this.binding = itemCompactBinding;
        itemCompactBinding.itemContainer.setOnClickListener(new ItemClickListener(listener, 2, this));
    }

    /**
     * Every optional view is set explicitly either way, because recycled rows keep their previous
     * visibility.
     */
    public final void bind(BirthdayEntry birthdayEntry) {
        h_2.e(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.tvName;
        // Posted so ellipsizing uses the container's measured width instead of 0.
        motionText.post(new EllipsizeTitleRunnable(motionText, birthdayEntry, this));
        this.binding.tvDate.setText(BirthdayEntry.formatDisplayDate$default(birthdayEntry, true, false, 2));
        AppCompatImageView appCompatImageView = this.binding.imgProfPic;
        h_2.d(appCompatImageView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(appCompatImageView);
        if (birthdayEntry.hidden) {
            View view = this.binding.imgStar;
            h_2.d(view, "binding.imgStar");
            view.setVisibility(0);
        } else {
            AppCompatImageView appCompatImageView2 = this.binding.imgStar;
            h_2.d(appCompatImageView2, "binding.imgStar");
            h0_2.P(appCompatImageView2, false);
        }
        PrefKey prefKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // Both preferences default to off when unset.
        if (prefKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View view2 = this.binding.tvZodiac;
            h_2.d(view2, "binding.tvZodiac");
            view2.setVisibility(0);
            View view3 = this.binding.imgZodiac;
            h_2.d(view3, "binding.imgZodiac");
            view3.setVisibility(0);
            this.binding.imgZodiac.setImageResource(ZodiacUtils.getZodiacIcon(zodiacSign));
            this.binding.tvZodiac.setText(ZodiacUtils.getZodiacName(zodiacSign));
        } else {
            MaterialTextView materialTextView = this.binding.tvZodiac;
            h_2.d(materialTextView, "binding.tvZodiac");
            h0_2.P(materialTextView, false);
            AppCompatImageView appCompatImageView3 = this.binding.imgZodiac;
            h_2.d(appCompatImageView3, "binding.imgZodiac");
            h0_2.P(appCompatImageView3, false);
        }
        PrefKey prefKey2 = PrefKey.DAYS_LEFT_ON_HOME_SCREEN;
        if (prefKey2.get(Boolean.FALSE).booleanValue()) {
            // The divider only separates the days left from a visible zodiac sign.
            if (prefKey.get(Boolean.FALSE).booleanValue()) {
                View view4 = this.binding.imgDivider1;
                h_2.d(view4, "binding.imgDivider1");
                view4.setVisibility(0);
            } else {
                AppCompatImageView appCompatImageView4 = this.binding.imgDivider1;
                h_2.d(appCompatImageView4, "binding.imgDivider1");
                h0_2.P(appCompatImageView4, false);
            }
            View view5 = this.binding.tvDaysLeft;
            h_2.d(view5, "binding.tvDaysLeft");
            view5.setVisibility(0);
            this.binding.tvDaysLeft.setText(birthdayEntry.getDaysLeftText());
            return;
        }
        // With days left off, the divider is hidden too, even when the zodiac sign is shown.
        AppCompatImageView appCompatImageView5 = this.binding.imgDivider1;
        h_2.d(appCompatImageView5, "binding.imgDivider1");
        h0_2.P(appCompatImageView5, false);
        MaterialTextView materialTextView2 = this.binding.tvDaysLeft;
        h_2.d(materialTextView2, "binding.tvDaysLeft");
        h0_2.P(materialTextView2, false);
    }
}
