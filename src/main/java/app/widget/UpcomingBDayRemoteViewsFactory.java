/*
 * Supplies the rows of a home-screen collection widget that lists upcoming birthdays, with contact
 * actions on today's entries. onDataSetChanged rebuilds the shared items list and inserts a
 * separator after today's birthdays; in December the list is sorted and capped at 30, and in other
 * months it comes from the DAO's upcoming query. getCount and getViewAt read that list by
 * position, and the repository and DAO come from two lazy loaders, with the repository loader
 * pulling in the DAO. For an entry on today's day and month, getViewAt looks up contacts through
 * ContactUtils and attaches fill-in intents for the CALL, MSG, WHATSAPP, MESSENGER and PROFILE
 * actions; other entries show the date instead.
 */
package app.widget;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import zodiac.ZodiacUtils;

import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.model.BirthdayItem;
import app.model.LabelFlag;
import app.model.PlaceholderBirthday;

import logging.Logger;
import app.date.ContactUtils;

import birthday.repository.BDayRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.widgets.UpcomingBDaysAppWidget.Action;

import prefs.PrefKey;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UpcomingBDayRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

  public final Context context;
  /**
   * Rebuilt in place by onDataSetChanged; holds BirthdayEntry rows and at most one
   * PlaceholderBirthday separator, indexed by position in getViewAt.
   */
  public ArrayList < BirthdayItem > items;

  public final Lazy daoLazy;
  public final Lazy repositoryLazy;

  public UpcomingBDayRemoteViewsFactory(Context context) {
    this.context = context;
    items = new ArrayList();

    daoLazy = LazyKt.lazy( new UpcomingBDayDaoLoader(this) );
    // The repository loader reads daoLazy, which is assigned just above; Kotlin's default lazy
    // builds each value once, synchronized, on its first getValue.
    repositoryLazy = LazyKt.lazy( new UpcomingBDayRepositoryLoader(this) );
  }

  @Override public void onCreate() {

  }

  @Override public void onDestroy() {
    Logger.debug("UpcomingBDayRemoteViews", "onDestroy: ");
  }

  @Override public int getCount() {
    Logger.debug("UpcomingBDayRemoteViews", new StringBuilder("getCount: ")
        .append(items.size()).toString());
    return items.size();
  }

  @Override public RemoteViews getViewAt(int position) {
    // An invalid position yields no view; any other position must lie within items, or get throws.
    if (position == AdapterView.INVALID_POSITION) return null;

    RemoteViews rv;

    BirthdayItem birthday = items.get(position);

    if (birthday instanceof BirthdayEntry) {
      if (CommonUtilsKt.isDarkTheme( context )) {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_upcoming_bday_widget_item_dark );
      }
      else {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_upcoming_bday_widget_item );
      }

      // The default avatar goes in first, so it stays when the picture URL is empty.
      rv.setImageViewResource(R.id.imgProfPic, R.drawable.ic_account_circle_24);

      BirthdayEntry bdayData = ((BirthdayEntry) birthday);
      if (bdayData.profilePicUrl.length() > 0) {
        // The picture is fetched synchronously: the future target requests a 100 by 100
        // circle-cropped bitmap, and get blocks this thread for at most one second.
        RequestFutureTarget profileTarget = new RequestFutureTarget<>( 100, 100 );
        try {
          RequestBuilder<Bitmap> profileBuilder = Glide.with( context ).asBitmap().load(((BirthdayEntry) birthday).profilePicUrl)
              .apply( new RequestOptions().circleCrop() );
          profileBuilder.listener(profileTarget).into(profileTarget);
          Bitmap profileBitmap = (Bitmap) profileTarget.get(1,TimeUnit.SECONDS);
          if (profileBitmap != null) {
            rv.setImageViewBitmap(R.id.imgProfPic, profileBitmap);
          }
          else {
            rv.setImageViewResource(R.id.imgProfPic, R.drawable.ic_account_circle_24);
          }
        } catch (Exception ex) {
          // Timeout, interruption or load failure all end here: the error goes to Crashlytics, the
          // request is cancelled and the default avatar is kept.
          FirebaseCrashlytics.getInstance().recordException(ex);
          profileTarget.cancel(true);
          rv.setImageViewResource(R.id.imgProfPic, R.drawable.ic_account_circle_24);
        }
      }
      rv.setTextViewText(R.id.tvName, bdayData.name);
      rv.setTextViewText(R.id.tvBday,
          BirthdayEntry.formatDisplayDate(bdayData,
              false,
              false,
                  3
          )
      );

      if (PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)) {
        rv.setViewVisibility(R.id.tvZodiac, View.VISIBLE);
        rv.setViewVisibility(R.id.imgZodiac, View.VISIBLE);
        int zodiac = CommonUtilsKt.getZodiacSign(birthday.getCalendar());
        rv.setTextViewText(R.id.tvZodiac, ZodiacUtils.getName( zodiac ));
        rv.setImageViewResource(R.id.imgZodiac, ZodiacUtils.getImageRes( zodiac ));
      }
      else {
        rv.setViewVisibility(R.id.tvZodiac, View.GONE);
        rv.setViewVisibility(R.id.imgZodiac, View.GONE);
      }
      if (bdayData.hidden) {
        rv.setViewVisibility(R.id.imgStar, View.VISIBLE);
      }
      else {
        rv.setViewVisibility(R.id.imgStar, View.GONE);
      }

      // imgWhatsApp, imgCall and imgMsg start hidden and imgMessenger starts visible; the today
      // branch below sets each of them again.
      rv.setViewVisibility( R.id.imgWhatsApp, View.GONE );
      rv.setViewVisibility( R.id.imgCall, View.GONE );
      rv.setViewVisibility( R.id.imgMsg, View.GONE );
      rv.setViewVisibility( R.id.imgMessenger, View.VISIBLE );

      if (PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)) {
        int zodiac = CommonUtilsKt.getZodiacSign(birthday.getCalendar());
        rv.setViewVisibility(R.id.tvZodiac, View.VISIBLE);
        rv.setViewVisibility(R.id.imgZodiac, View.VISIBLE);
        rv.setImageViewResource(R.id.imgZodiac, ZodiacUtils.getImageRes( zodiac ));
        rv.setTextViewText(R.id.tvZodiac, ZodiacUtils.getName( zodiac ));
      }
      else {
        rv.setViewVisibility(R.id.tvZodiac, View.GONE);
        rv.setViewVisibility(R.id.imgZodiac, View.GONE);
      }
      // The divider sits between zodiac and days-left, so it shows only when both preferences are
      // on; for today's entries the next block hides it again.
      if (PrefKey.DAYS_LEFT_ON_WIDGET.get(false)) {
        if (PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)) {
          rv.setViewVisibility(R.id.imgDivider1, View.VISIBLE);
        }
        else {
          rv.setViewVisibility(R.id.imgDivider1, View.GONE);
        }
        rv.setViewVisibility(R.id.tvDaysLeft, View.VISIBLE);
        rv.setTextViewText(R.id.tvDaysLeft, bdayData.getDaysLeftText());
      }
      else {
        rv.setViewVisibility(R.id.imgDivider1, View.GONE);
        rv.setViewVisibility(R.id.tvDaysLeft, View.GONE);
      }

      // This block must follow the days-left block because it overrides it. On the birthday's day
      // and month, the wish actions replace tvBday, the divider and days-left, and tvBday gets a
      // bold, recoloured copy of the date whose spans over 0 to 5 need at least five characters.
      if (CommonUtilsKt.isSameDayMonth(birthday.getCalendar())) {
        rv.setViewVisibility( R.id.llWishAction, View.VISIBLE );
        rv.setViewVisibility( R.id.tvBday, View.GONE );
        rv.setViewVisibility(R.id.imgDivider1, View.GONE);
        rv.setViewVisibility(R.id.tvDaysLeft, View.GONE);

        //Make it bold
        String birthdayText = BirthdayEntry.formatDisplayDate( (BirthdayEntry) birthday,
            false, false, 3 );
        Spannable spanBoldBirthdayText = new SpannableString( birthdayText );
        spanBoldBirthdayText.setSpan( new StyleSpan(Typeface.BOLD),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        spanBoldBirthdayText.setSpan( new ForegroundColorSpan(ContextCompat.getColor( context, R.color.baseColor464646 ) ),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        rv.setTextViewText( R.id.tvBday, spanBoldBirthdayText );

        // count is used as the contact id, with 0 meaning none; a positive id found by name is
        // written back into this entry object, so later calls on the same object skip the name
        // lookup.
        int contactId = ((BirthdayEntry) birthday).count;
        if (contactId == 0) {
          String name = ((BirthdayEntry) birthday).name;
          contactId = ContactUtils.findContactId(name);
          if (contactId > 0) {
            ((BirthdayEntry) birthday).count = contactId;
          }
        }
        final ArrayList<LabelFlag> contacts;
        // Without a positive id the contact list stays empty, which hides imgCall, imgMsg and
        // imgWhatsApp below and sends empty lists in their extras.
        if (contactId > 0) {
          contacts = ContactUtils.getContacts(contactId);
        }
        else {
          contacts = new ArrayList<>();
        }

        // Keeps only the LabelFlag elements whose enabled flag is set; the lazy filters at most
        // once, for whichever of the visibility check or the WHATSAPP extra reads it first.
        Lazy whatsAppContacts = LazyKt.lazy( (Function0<ArrayList<LabelFlag>>) () -> {
          ArrayList filtered = new ArrayList();

          for(Object element: contacts) {
            if (((LabelFlag)element).enabled) {
              filtered.add(element);
            }
          }

          return filtered;
        } );
        // Call and message need at least one contact, and the WhatsApp icon also needs at least
        // one enabled entry; for example, two contacts with neither enabled show call and message
        // only.
        if (!contacts.isEmpty()) {
          rv.setViewVisibility(R.id.imgCall, View.VISIBLE);
          rv.setViewVisibility(R.id.imgMsg, View.VISIBLE);
          if (!((ArrayList) whatsAppContacts.getValue()).isEmpty()) {
            rv.setViewVisibility( R.id.imgWhatsApp, View.VISIBLE);
          }
          else {
            rv.setViewVisibility( R.id.imgWhatsApp, View.GONE);
          }
        } else {
          rv.setViewVisibility(R.id.imgCall, View.GONE);
          rv.setViewVisibility(R.id.imgMsg, View.GONE);
          rv.setViewVisibility(R.id.imgWhatsApp, View.GONE);
        }
        // Entries for which isCustom is true lose the profile and MESSENGER icons; all other
        // entries show both.
        if (((BirthdayEntry) birthday).isCustom()) {
          rv.setViewVisibility( R.id.imgProfile, View.GONE );
          rv.setViewVisibility( R.id.imgMessenger, View.GONE );
        } else {
          rv.setViewVisibility( R.id.imgProfile, View.VISIBLE );
          rv.setViewVisibility( R.id.imgMessenger, View.VISIBLE );
        }
        // Each action icon gets its own fill-in intent, and all of them carry the entry under
        // "bday" with an Action value. Call and message add the full contact list, WHATSAPP adds
        // only the enabled contacts, and MESSENGER and PROFILE add no list.
        Intent clickIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable( "bday", (Serializable) birthday );
        extras.putSerializable( "contactList", contacts );
        extras.putSerializable( "action", Action.CALL );
        clickIntent.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extras);
        rv.setOnClickFillInIntent(R.id.imgCall, clickIntent);

        Intent clickIntentMsg = new Intent();
        Bundle extrasMsg = new Bundle();
        extrasMsg.putSerializable( "bday", (Serializable) birthday );
        extrasMsg.putSerializable( "contactList", contacts );
        extrasMsg.putSerializable( "action", Action.MSG );
        clickIntentMsg.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extrasMsg);
        rv.setOnClickFillInIntent(R.id.imgMsg, clickIntentMsg);

        Intent clickIntentWP = new Intent();
        Bundle extrasWP = new Bundle();
        extrasWP.putSerializable( "bday", (Serializable) birthday );
        extrasWP.putSerializable( "wpContactList", (ArrayList) whatsAppContacts.getValue());
        extrasWP.putSerializable( "action", Action.WHATSAPP );
        clickIntentWP.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extrasWP);
        rv.setOnClickFillInIntent(R.id.imgWhatsApp, clickIntentWP);

        Intent clickIntentMessenger = new Intent();
        Bundle extrasMessenger = new Bundle();
        extrasMessenger.putSerializable( "bday", (Serializable) birthday );
        extrasMessenger.putSerializable( "action", Action.MESSENGER );
        clickIntentMessenger.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extrasMessenger);
        rv.setOnClickFillInIntent(R.id.imgMessenger, clickIntentMessenger);

        Intent clickIntentProfile = new Intent();
        Bundle extrasProfile = new Bundle();
        extrasProfile.putSerializable( "bday", (Serializable) birthday );
        extrasProfile.putSerializable( "action", Action.PROFILE );
        clickIntentProfile.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extrasProfile);
        rv.setOnClickFillInIntent(R.id.imgProfile, clickIntentProfile);

      } else {
        // On any other day, the wish actions are hidden and the formatted date stays visible.
        rv.setViewVisibility( R.id.llWishAction, View.GONE );
        rv.setViewVisibility( R.id.tvBday, View.VISIBLE );
      }

      // Applies to every entry row: tapping the avatar sends the PROFILE action, while the row
      // root sends only the entry with no action.
      Intent clickIntent = new Intent();
      Bundle extras = new Bundle();
      extras.putSerializable("bday", (Serializable) birthday );
      extras.putSerializable( "action", Action.PROFILE );
      clickIntent.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extras);
      rv.setOnClickFillInIntent(R.id.imgProfPic, clickIntent);

      Intent rootClickIntent = new Intent();
      Bundle rootExtras = new Bundle();
      rootExtras.putSerializable( "bday", (Serializable) birthday );
      rootClickIntent.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", rootExtras);
      rv.setOnClickFillInIntent(R.id.rlRoot, rootClickIntent);
    } else {
      // Anything that isn't a BirthdayEntry, which means the separator placeholder, gets the
      // separator layout for the current theme.
      if (CommonUtilsKt.isDarkTheme( context )) {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_sperator_widget_item_dark );
      }
      else {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_sperator_widget_item );
      }
    }
    return rv;
  }

  @Override public RemoteViews getLoadingView() {
    return null;
  }

  /**
   * Matches the two branches of getViewAt: entry rows and separator rows.
   */
  @Override public int getViewTypeCount() {
    return 2;
  }

  /**
   * Ids are plain positions and are not stable, so a reload that reorders items changes which
   * entry an id refers to.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override public void onDataSetChanged() {
    Logger.debug("UpcomingBDayRemoteViews", "onDataSetChanged: ");
    List < BirthdayEntry > bDays;
    // December reads all stored birthdays and sorts them, and every other month uses the DAO's
    // upcoming query as it is returned; an empty store leaves items empty.
    if (Calendar.getInstance().get( Calendar.MONTH ) == Calendar.DECEMBER) {
      if (((BDayRepository) repositoryLazy.getValue()).getBirthdays().isEmpty()) {
        bDays = (List) EmptyList.INSTANCE;
      }
      else {
        // In December, take at most the first 30 of the sorted birthdays
        List < BirthdayEntry > sortedBDays = CommonUtilsKt.sortBDays(((BDayRepository) repositoryLazy.getValue()).getBirthdays());
        // For example, 45 sorted birthdays keep indexes 0 to 29, while 12 keep all 12; subList is
        // a view backed by the sorted list.
        bDays = sortedBDays.subList( 0, Math.min( 30, sortedBDays.size() ) );
      }
    }
    else {
      bDays = ((BDayRepository) repositoryLazy.getValue()).dao.getUpcomingBirthdays();
    }

    items.clear();
    PlaceholderBirthday placeholder = new PlaceholderBirthday();
    for (int i = 0; i < bDays.size(); i++) {
      // A separator follows the birthdays that fall on today
      if (i > 0 && CommonUtilsKt.isSameDayMonth(bDays.get(i - 1).calendar) &&
          !(CommonUtilsKt.isSameDayMonth(bDays.get(i).calendar)) && !items.contains(placeholder)) {
        // For today, today, tomorrow the list becomes entry, entry, separator, entry; contains on
        // the same placeholder instance stops a second separator, and index 0 never gets one.
        items.add(placeholder);
      }
      items.add(bDays.get(i));
    }

  }
}
