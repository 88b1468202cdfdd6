/*
 * Reads birthday, anniversary and custom date events from the device contacts and turns each into
 * a BirthdayEntry. Each entry is then marked by how it relates to the birthdays already stored in
 * the app. Finally it launches BdayAdapterSetter on the activity's main scope to show the result.
 * Stored birthdays are loaded into entryList on first use, and each run replaces allEntries.
 * Without the contacts permission no query is made, so allEntries becomes an empty list and the
 * adapter is still set. A failure on one row is reported to Crashlytics and only that row is
 * skipped.
 */
package app.birthday;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.model.BirthdayEntry;
import app.model.DateFormats;
import logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity$fetchBdaysFromContacts$1", f = "ImportBDayFromContactsActivity.kt", l = {}, m = "invokeSuspend")
public final class ContactBdayFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportBDayFromContactsActivity activity;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The repository is read only when no list is held yet; later runs reuse whatever
        // entryList already contains.
        if (activity.entryList == null) {
            activity.entryList = App.getRepository().getBirthdays();
        }
        ArrayList<BirthdayEntry> contactBirthdays = new ArrayList<>();
        // If READ_CONTACTS is not granted, the query and all parsing are skipped.
        if (ContextCompat.checkSelfPermission(App.getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            // Contact event rows: custom (0), anniversary (1) and birthday (3)
            Cursor cursor = App.getContext().getContentResolver()
                    .query(ContactsContract.Data.CONTENT_URI,
                    new String[]{"display_name", "photo_uri", "contact_id", "data1", "data2", "data3"},
                    "mimetype = ? AND (data2 = 3 OR data2 = 0 OR data2 = 1)",
                    new String[]{"vnd.android.cursor.item/contact_event"}, null);
            Locale locale = Locale.getDefault();
            // Event dates come either as a full yyyy-MM-dd date or as --MM-dd with no year, so
            // each shape has its own parser and pattern below.
            DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            Locale locale1 = Locale.getDefault();
            DateFormat monthDayFormat = new SimpleDateFormat("--MM-dd", locale1);
            // matches() requires the whole string to fit. A value like 1990-05-17T00:00 fits
            // neither pattern, and that row adds no entry.
            Pattern fullDatePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
            Intrinsics.checkNotNullExpressionValue(fullDatePattern, "compile(pattern)");
            Pattern monthDayPattern = Pattern.compile("--\\d{2}-\\d{2}");
            Intrinsics.checkNotNullExpressionValue(monthDayPattern, "compile(pattern)");
            // A null cursor leaves the result list empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    String photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                    // A missing photo becomes an empty string, so BirthdayEntry always receives a
                    // non-null photo value.
                    if (photoUri == null) {
                        photoUri = "";
                    }
                    int contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    String startDate = cursor.getString(cursor.getColumnIndex("data1"));
                    int eventType = cursor.getInt(cursor.getColumnIndex("data2"));
                    String label = cursor.getString(cursor.getColumnIndex("data3"));
                    try {
                        // Ids use the current millisecond and the row's position, so rows read in
                        // the same millisecond still get different ids.
                        String id;
                        // Custom events put their label before the contact name, e.g. label
                        // Graduation on contact X gives "Graduation (X)".
                        if (eventType == 0) {
                            id = "custom_contact_" + System.currentTimeMillis();
                            displayName = label + " (" + displayName + ")";
                        } else if (eventType == 1) {
                            id = "anniversary_" + System.currentTimeMillis();
                            displayName = displayName + "'s Anniversary";
                        } else if (eventType == 3) {
                            id = "contact_" + System.currentTimeMillis();
                            Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
                        } else {
                            id = "";
                            displayName = "";
                        }
                        // Example: a birthday read at cursor position 4 when the clock reads 1000
                        // ms gets the id contact_1000_4.
                        id = id + "_" + cursor.getPosition();
                        // Throws when the date column is null; the catch below records that and
                        // moves on to the next row.
                        Intrinsics.checkNotNullExpressionValue(startDate, "startDate");
                        if (fullDatePattern.matcher(startDate).matches()) {
                            Date date = fullDateFormat.parse(startDate);
                            if (date != null) {
                                // The display text uses the first format from DateFormats, while
                                // time keeps the parsed instant of the stored date.
                                String bdayText = ((SimpleDateFormat) DateFormats.getDateFormats().get(0)).format(date);
                                Intrinsics.checkNotNullExpressionValue(bdayText, "bdayText");
                                long time = date.getTime();
                                BirthdayEntry entry = new BirthdayEntry(id, displayName, bdayText, photoUri, time);
                                // The contact's id is kept in the entry's count field.
                                entry.count = contactId;
                                contactBirthdays.add(entry);
                                Logger.log("ContactUtils", "Bday: " + entry);
                            }
                        } else if (monthDayPattern.matcher(startDate).matches()) {
                            Date date = monthDayFormat.parse(startDate);
                            if (date != null) {
                                // No year in the date: show it in the current year
                                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                                calendar.setTime(date);
                                // Only the display text gets this year,
                                // while time below keeps the 1970 date.
                                calendar.set(Calendar.YEAR, Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR));
                                String bdayText = ((SimpleDateFormat) DateFormats.getDateFormats().get(0)).format(calendar.getTime());
                                Intrinsics.checkNotNullExpressionValue(bdayText, "bdayText");
                                long time = date.getTime();
                                BirthdayEntry entry = new BirthdayEntry(id, displayName, bdayText, photoUri, time);
                                entry.count = contactId;
                                contactBirthdays.add(entry);
                                Logger.log("ContactUtils", "Bday: " + entry);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception for a row, including a parse failure, is recorded and the
                        // loop continues with the next row.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                cursor.close();
            }
        }
        // Replaces any earlier contact list. With no permission or no rows, this is an empty list.
        activity.allEntries = contactBirthdays;

        // Each contact entry is checked against the stored birthdays in order. It gets state 3 on
        // a stored entry with the same name and the same day and month, which ends the scan. It
        // gets 1 when the names differ and the state is not yet 2, and 2 otherwise, i.e. the same
        // name on another date, or an entry already at 2. Example: X on 5 March against stored [Y
        // 1 Jan, X 9 Mar] ends at 2, and against [Y 1 Jan, X 5 Mar] ends at 3. With no stored
        // birthdays the state is left unchanged.
        List<BirthdayEntry> list = activity.allEntries;
        if (list != null) {
            for (BirthdayEntry birthdayEntry : list) {
                List<BirthdayEntry> storedEntries = activity.entryList;
                Intrinsics.checkNotNull(storedEntries);
                Iterator<BirthdayEntry> iterator = storedEntries.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    BirthdayEntry stored = iterator.next();
                    // Only day and month are compared; the year is ignored.
                    if (Intrinsics.areEqual(birthdayEntry.name, stored.name) && birthdayEntry.calendar.get(Calendar.DAY_OF_MONTH) == stored.calendar.get(Calendar.DAY_OF_MONTH) && birthdayEntry.calendar.get(Calendar.MONTH) == stored.calendar.get(Calendar.MONTH)) {
                        birthdayEntry.state = 3;
                        break;
                    } else if (!Intrinsics.areEqual(birthdayEntry.name, stored.name) && birthdayEntry.state != 2) {
                        birthdayEntry.state = 1;
                    } else {
                        birthdayEntry.state = 2;
                    }
                }
            }
        }
        // The adapter step runs in the main scope's context because it touches views. This method
        // returns without waiting for it.
        BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BdayAdapterSetter(activity, null));
        return Unit.INSTANCE;
    }

    public ContactBdayFetcher(ImportBDayFromContactsActivity importBDayFromContactsActivity, Continuation<? super ContactBdayFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.activity = importBDayFromContactsActivity;
    }

    // Creates a fresh instance for the continuation and runs the whole body at once with Unit;
    // there is no suspension point, so everything above finishes before this returns.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ContactBdayFetcher contactBdayFetcher = (ContactBdayFetcher) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        contactBdayFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContactBdayFetcher(this.activity, (Continuation) continuation);
    }
}
