package app.birthday;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.model.BirthdayEntry;
import app.model.DateFormats;
import app.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Runs the contact scan off the main thread, marks each found date against the stored birthdays,
 * then hands the list to BdayAdapterSetter on the activity's main scope.
 */
@aa.e_2(c = "com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity$fetchBdaysFromContacts$1", f = "ImportBDayFromContactsActivity.kt", l = {}, m = "invokeSuspend")
public final class ContactBdayFetcher extends aa.h_2 implements fa.p_2 {
    public final ImportBDayFromContactsActivity activity;

    @Override
    public final Object r(Object obj) {
        a0.h0_2.j0(obj);
        ImportBDayFromContactsActivity importBDayFromContactsActivity = this.activity;
        // Stored birthdays are loaded only once; the matching loop below requires them non-null.
        if (importBDayFromContactsActivity.contacts == null) {
            App app = App.instance;
            importBDayFromContactsActivity.contacts = App.AppCompanion.getRepository().getBirthdays();
        }
        ImportBDayFromContactsActivity importBDayFromContactsActivity2 = this.activity;
        ArrayList<BirthdayEntry> contactBirthdays = new ArrayList<>();
        App app = App.instance;
        // Without READ_CONTACTS no query runs and allContacts becomes an empty list, not null.
        if (b0.a_2.a(App.AppCompanion.getContext(), "android.permission.READ_CONTACTS") == 0) {
            // Contact event rows: custom (0), anniversary (1) and birthday (3)
            Cursor cursor = App.AppCompanion.getContext().getContentResolver()
                    .query(ContactsContract.Data.CONTENT_URI,
                    new String[]{"display_name", "photo_uri", "contact_id", "data1", "data2", "data3"},
                    "mimetype = ? AND (data2 = 3 OR data2 = 0 OR data2 = 1)",
                    new String[]{"vnd.android.cursor.item/contact_event"}, null);
            Locale locale = Locale.getDefault();
            DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            Locale locale1 = Locale.getDefault();
            DateFormat monthDayFormat = new SimpleDateFormat("--MM-dd", locale1);
            Pattern fullDatePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
            ga.h_2.d(fullDatePattern, "compile(pattern)");
            Pattern monthDayPattern = Pattern.compile("--\\d{2}-\\d{2}");
            ga.h_2.d(monthDayPattern, "compile(pattern)");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    String photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                    if (photoUri == null) {
                        photoUri = "";
                    }
                    int contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    String startDate = cursor.getString(cursor.getColumnIndex("data1"));
                    int eventType = cursor.getInt(cursor.getColumnIndex("data2"));
                    String label = cursor.getString(cursor.getColumnIndex("data3"));
                    try {
                        // Ids use the current millisecond, so two rows read in the same
                        // millisecond get the same id.
                        String id;
                        // Custom events are shown as "label (name)", e.g. "Graduation (Ann)"; a
                        // null label becomes "null (Ann)".
                        if (eventType == 0) {
                            id = "custom_contact_" + System.currentTimeMillis();
                            displayName = label + " (" + displayName + ")";
                        } else if (eventType == 1) {
                            id = "anniversary_" + System.currentTimeMillis();
                            displayName = displayName + "'s Anniversary";
                        } else if (eventType == 3) {
                            id = "contact_" + System.currentTimeMillis();
                            ga.h_2.d(displayName, "displayName");
                        } else {
                            // Other event types get empty id and name, but the query never returns
                            // them.
                            id = "";
                            displayName = "";
                        }
                        ga.h_2.d(startDate, "startDate");
                        // Only "yyyy-MM-dd" or "--MM-dd" values are kept; any other stored format
                        // is silently skipped.
                        if (fullDatePattern.matcher(startDate).matches()) {
                            Date date = fullDateFormat.parse(startDate);
                            if (date != null) {
                                // Display text uses the first app date format; the stored time is
                                // the parsed instant.
                                String bdayText = ((SimpleDateFormat) DateFormats.getFormats().get(0)).format(date);
                                ga.h_2.d(bdayText, "bdayText");
                                long time = date.getTime();
                                BirthdayEntry entry = new BirthdayEntry(id, displayName, bdayText, photoUri, time);
                                entry.contactId = contactId;
                                contactBirthdays.add(entry);
                                Logger.log("ContactUtils", "Bday: " + entry);
                            }
                        } else if (monthDayPattern.matcher(startDate).matches()) {
                            // Parsing "--03-14" yields 14 March 1970, since the pattern sets no
                            // year.
                            Date date = monthDayFormat.parse(startDate);
                            if (date != null) {
                                // No year in the date: show it in the current year
                                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                                calendar.setTime(date);
                                // Field 1 is Calendar.YEAR; only the display text gets this year,
                                // while time below keeps the 1970 date.
                                calendar.set(1, Calendar.getInstance(Locale.getDefault()).get(1));
                                String bdayText = ((SimpleDateFormat) DateFormats.getFormats().get(0)).format(calendar.getTime());
                                ga.h_2.d(bdayText, "bdayText");
                                long time = date.getTime();
                                BirthdayEntry entry = new BirthdayEntry(id, displayName, bdayText, photoUri, time);
                                entry.contactId = contactId;
                                contactBirthdays.add(entry);
                                Logger.log("ContactUtils", "Bday: " + entry);
                            }
                        }
                    } catch (Exception e) {
                        t6.c_2.a().c(e);
                    }
                }
                cursor.close();
            }
        }
        // Assigned even when empty so the matching step and adapter always see a list.
        importBDayFromContactsActivity2.allContacts = contactBirthdays;

        ImportBDayFromContactsActivity importBDayFromContactsActivity3 = this.activity;
        List<BirthdayEntry> list = importBDayFromContactsActivity3.allContacts;
        if (list != null) {
            // State 3: same name and same day and month as a stored entry; 2: same name, other
            // date; 1: no name seen before a match or clash.
            for (BirthdayEntry birthdayEntry : list) {
                List<BirthdayEntry> list2 = importBDayFromContactsActivity3.contacts;
                ga.h_2.b(list2);
                Iterator<BirthdayEntry> iterator = list2.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    BirthdayEntry next = iterator.next();
                    // Fields 5 and 2 are DAY_OF_MONTH and MONTH; the year is ignored.
                    if (ga.h_2.a(birthdayEntry.name, next.name) && birthdayEntry.calendar.get(5) == next.calendar.get(5) && birthdayEntry.calendar.get(2) == next.calendar.get(2)) {
                        birthdayEntry.state = 3;
                        break;
                    } else if (!ga.h_2.a(birthdayEntry.name, next.name)) {
                        birthdayEntry.state = 1;
                    } else {
                        // A name clash stops the search, so a later exact match for the same name
                        // is never found.
                        birthdayEntry.state = 2;
                        break;
                    }
                }
            }
        }
        ImportBDayFromContactsActivity importBDayFromContactsActivity4 = this.activity;
        // The adapter must be set on the main scope, since views cannot be touched from this
        // worker.
        a0.h0_2.T(importBDayFromContactsActivity4.mainScope, null, new BdayAdapterSetter(importBDayFromContactsActivity4, null), 3);
        return v9.j_2.a;
    }

    public ContactBdayFetcher(ImportBDayFromContactsActivity importBDayFromContactsActivity, y9.d<? super ContactBdayFetcher> continuation) {
        super(continuation);
        this.activity = importBDayFromContactsActivity;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for this run and executes its body at once.
        ContactBdayFetcher contactBdayFetcher = (ContactBdayFetcher) (Object) m((oa.a0_2) coroutineScope, (y9.d) continuation);
        v9.j_2 unit = v9.j_2.a;
        contactBdayFetcher.r(unit);
        return unit;
    }

    @Override
    public final y9.d<v9.j_2> m(Object obj, y9.d<?> continuation) {
        return (y9.d<v9.j_2>) (y9.d) new ContactBdayFetcher(this.activity, (y9.d) continuation);
    }
}
