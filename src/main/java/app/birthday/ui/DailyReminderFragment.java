/*
 * Bottom sheet for setting up the daily reminder. onViewCreated fills the views from preferences,
 * shows the off button and hints only while the reminder is enabled, and attaches click listeners
 * built from this fragment and often its binding. onResume re-checks battery optimization and
 * notification permission each time the sheet returns to the foreground. permissionLauncher also
 * refreshes the permission section whenever a permission request completes.
 */
package app.birthday.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.adapter.CallOrHourUpClickListener;
import app.adapter.MessageOrHourDownClickListener;
import app.birthday.ActionClickListener;
import app.birthday.MultiActionClickListener;
import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;
import app.date.CommonUtilsKt;
import app.picker.PickTimeOrSmsClickListener;
import prefs.PrefKey;
import support.NotificationPermissionChecker;
import utils.ViewUtils;

public final class DailyReminderFragment extends BindingBottomSheetFragment<DailyReminderSettingsBinding> {

    /**
     * Starts at the current time. onViewCreated replaces it with the saved reminder time when one
     * exists.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final ActivityResultLauncher<String> permissionLauncher;

    public DailyReminderFragment() {
        super(DailyReminderBindingInflater.INSTANCE);

        // Registration happens while the fragment is being constructed, which the Activity Result
        // API requires. The granted flag is ignored because updatePermissionUi queries the
        // permission state again.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> updatePermissionUi());
    }

    @Override
    public void onResume() {
        super.onResume();
        var binding = requireBinding();

        // Battery optimization only exists from API 23, so on older devices both the button and
        // the hint stay hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewUtils.setVisible(binding.btnTurnOffBO, false);
            ViewUtils.setVisible(binding.tvInfoBO, false);
        }
        else if (!CommonUtilsKt.isIgnoringBatteryOptimizations()) {
            ViewUtils.show(binding.btnTurnOffBO);
            ViewUtils.show(binding.tvInfoBO);
        }
        else {
            ViewUtils.setVisible(binding.btnTurnOffBO, false);
            ViewUtils.setVisible(binding.tvInfoBO, false);
        }

        updatePermissionUi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        var binding = requireBinding();

        Calendar savedTime = Calendar.getInstance();
        // When no time is saved, the current time is used, so the button shows the present time.
        savedTime.setTimeInMillis((long) PrefKey.DAILY_REMINDER_TIME.get(System.currentTimeMillis()));

        binding.btnTime.setText(formatTime(savedTime));

        if (PrefKey.DAILY_REMINDER_ENABLED.get(false)) {
            ViewUtils.show(binding.btnOff);
            ViewUtils.show(binding.tvReminderInfo);
            ViewUtils.show(binding.tvDontKill);

            // The notification settings button appears only on API 26 and above, and only while
            // the reminder is enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ViewUtils.show(binding.btnNotificationSettings);
            else ViewUtils.setVisible(binding.btnNotificationSettings, false);
        }
        else {
            ViewUtils.setVisible(binding.btnOff, false);
            ViewUtils.setVisible(binding.tvReminderInfo, false);
            ViewUtils.setVisible(binding.tvDontKill, false);
            ViewUtils.setVisible(binding.btnNotificationSettings, false);
        }

        long reminderTimeInMillis = (long) PrefKey.DAILY_REMINDER_TIME.get(0L);
        if (reminderTimeInMillis != 0L) {
            calendar.setTimeInMillis((long) PrefKey.DAILY_REMINDER_TIME.get(0L));
        }

        binding.tvInfoBO.setText(CommonUtilsKt.loadConfig().errorText);
        binding.tvReminderInfo.setText(CommonUtilsKt.loadConfig().reminderInfo);

        updatePermissionUi();

        var requireBinding = requireBinding();
        // The same listener class is attached to different buttons with different integers (0 and
        // 1 here), so the integer is what tells the cases apart.
        requireBinding.btnTurnOffBO.setOnClickListener(new SettingsClickListener(this, 0));
        requireBinding.btnNotificationSettings.setOnClickListener(new SettingsNavClickListener(this, 0));
        requireBinding.tvDontKill.setOnClickListener(new ActionClickListener(6, this));
        requireBinding.imgDecreaseTime.setOnClickListener(new MessageOrHourDownClickListener(this, 1, requireBinding));
        requireBinding.imgIncreaseTime.setOnClickListener(new CallOrHourUpClickListener(this, 2, requireBinding));
        requireBinding.btnTime.setOnClickListener(new PickTimeOrSmsClickListener(this, 1, requireBinding));
        requireBinding.btnSet.setOnClickListener(new GrantPermissionClickListener(this, 0, requireBinding));
        requireBinding.btnOff.setOnClickListener(new MultiActionClickListener(6, this));
        requireBinding.btnCancel.setOnClickListener(new SettingsClickListener(this, 1));
        requireBinding.btnGrant.setOnClickListener(new SettingsNavClickListener(this, 1));
    }

    public String formatTime(Calendar cal) {
        // Uses a 12-hour clock with a marker, so 18:05 becomes "06:05 PM" in an English locale. A
        // new formatter is built on each call.
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cal.getTime());
    }

    public void updatePermissionUi() {
        ConstraintLayout clNoPermission = requireBinding().clNoPermission;
        // A fresh checker is created on each call, and the warning section is shown only when
        // permission is missing.
        boolean isGranted = new NotificationPermissionChecker(requireContext()).isGranted();
        if (!isGranted) ViewUtils.show(clNoPermission);
        else ViewUtils.setVisible(clNoPermission, false);
    }

}
