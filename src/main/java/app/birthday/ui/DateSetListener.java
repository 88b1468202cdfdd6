package app.birthday.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.viewbinding.ViewBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.zalteno.fbbirthdayfetcher.databinding.FragmentAddBirthdayBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the date picked in a DatePickerDialog into the owner's calendar and shows it in tvDate.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddBirthdayFragment owner;

    public DateSetListener(AddBirthdayFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AddBirthdayFragment fragment = this.owner;
        // The picker's month is zero-based
        // like Calendar's, so it needs no adjustment. The label shows a two-digit day, a short
        // month name and a four-digit year.
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        ViewBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((FragmentAddBirthdayBinding) binding).tvDate.setText(new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(fragment.calendar.getTime()));
    }
}
