/*
 * Supplies the rows of a home-screen collection widget that lists upcoming birthdays.
 * onDataSetChanged rebuilds the shared items list and inserts a separator after today's birthdays;
 * in December the list is sorted and capped at 30, and in other months it comes from the DAO's
 * upcoming query. getCount and getViewAt then read that list by position. The repository and DAO
 * are created on first use through two lazy loaders, and the repository loader pulls in the DAO.
 * getViewAt turns each entry into a row with a synchronously loaded profile picture, the name, the
 * date and extras chosen by preferences, and turns the separator into a separator row.
 */
package app.widget;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import zodiac.ZodiacUtils;

import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.model.BirthdayItem;
import app.model.PlaceholderBirthday;

import logging.Logger;

import birthday.repository.BDayRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.zalteno.fbbirthdayfetcher.R;

import prefs.PrefKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MiniBDayRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

  public final Context context;
  /**
   * Rebuilt in place by onDataSetChanged; holds BirthdayEntry rows and at most one
   * PlaceholderBirthday separator, indexed by position in getCount and getViewAt.
   */
  public ArrayList < BirthdayItem > items;

  public final Lazy daoLazy;
  public final Lazy repositoryLazy;

  public MiniBDayRemoteViewsFactory(Context context) {
    this.context = context;
    items = new ArrayList();

    // The repositoryLazy loader reads daoLazy, which is already assigned here, so the first use of
    // the repository also opens the database; Kotlin's default lazy initialises each value once,
    // synchronized.
    daoLazy = LazyKt.lazy( new BDayDaoLoader(this) );
    repositoryLazy = LazyKt.lazy( new BDayRepositoryLoader(this) );
  }

  @Override public void onCreate() {
    Log.d("MiniUpcomingBDayRemoteV", "onCreate: ");
  }

  @Override public void onDestroy() {
    Logger.debug("MiniUpcomingBDayRemoteV", "onDestroy: ");
  }

  @Override public int getCount() {
    Logger.debug("MiniUpcomingBDayRemoteV", new StringBuilder("getCount: ")
        .append(items.size()).toString());
    return items.size();
  }

  @Override public RemoteViews getViewAt(int position) {
    // An invalid position yields no view; any other position must lie within items, or get throws.
    if (position == AdapterView.INVALID_POSITION) return null;
    BirthdayItem birthday = items.get(position);
    RemoteViews rv;

    // Entry rows and separator rows each pick a dark or light layout from the current theme.
    if (birthday instanceof BirthdayEntry) {
      if (CommonUtilsKt.isDarkTheme( context )) {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_mini_upcoming_bday_widget_item_dark );
      }
      else {
        rv = new RemoteViews( context.getPackageName(), R.layout.view_mini_upcoming_bday_widget_item );
      }
      // The default avatar goes in first, so it stays when the picture URL is empty.
      rv.setImageViewResource(R.id.imgProfPic, R.drawable.ic_account_circle_24);

      BirthdayEntry bdayData = ((BirthdayEntry) birthday);
      if (bdayData.profilePicUrl.length() > 0) {
        // The picture is fetched synchronously: the future target requests a 100 by 100
        // circle-cropped bitmap, and get blocks this thread for at most one second.
        RequestFutureTarget profileTarget = new RequestFutureTarget<>( 100, 100 );
        try {
          BaseRequestOptions profileRequest = Glide.with( context ).asBitmap().load(((BirthdayEntry) birthday).profilePicUrl);
          RequestBuilder profileBuilder = (RequestBuilder) profileRequest.circleCrop();
          profileBuilder.listener(profileTarget).into(profileTarget);
          Bitmap profileBitmap = (Bitmap) profileTarget.get(1,TimeUnit.SECONDS);
          if (profileBitmap != null) {
            rv.setImageViewBitmap(R.id.imgProfPic, profileBitmap);
          }
          else {
            rv.setImageViewResource(R.id.imgProfPic, R.drawable.ic_account_circle_24);
          }
        } catch (Exception ex) {
          // Timeout, interruption or load failure all end here: the error is reported, the pending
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
              true,
              1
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
      if (PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)) {
        int zodiac = CommonUtilsKt.getZodiacSign(birthday.getCalendar());
        rv.setViewVisibility(R.id.tvZodiac, View.VISIBLE);
        rv.setTextViewText(R.id.tvZodiac, ZodiacUtils.getName( zodiac ));
      }
      else {
        rv.setViewVisibility(R.id.tvZodiac, View.GONE);
      }
      // The divider sits between zodiac and days-left, so it shows only when both preferences are
      // on.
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

      // On the birthday's own day and month, llDesc is hidden and tvBday gets a bolded copy of the
      // date text; setSpan over 0 to 5 needs that text to be at least five characters long.
      if (CommonUtilsKt.isSameDayMonth(birthday.getCalendar())) {
        rv.setViewVisibility(R.id.llDesc, View.GONE);

        //Make it bold
        String birthdayText = BirthdayEntry.formatDisplayDate( (BirthdayEntry) birthday,
            false, true, 1 );
        Spannable spanBoldBirthdayText = new SpannableString( birthdayText );
        spanBoldBirthdayText.setSpan( new StyleSpan(Typeface.BOLD),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        rv.setTextViewText( R.id.tvBday, spanBoldBirthdayText );
      }
      else {
        rv.setViewVisibility(R.id.tvBday, View.VISIBLE);
      }

      // A tap on the row sends a fill-in intent whose EXTRA_ITEM bundle holds the entry under
      // "bday"; the cast means the entry must be Serializable at runtime.
      Intent clickIntent = new Intent();
      Bundle extras = new Bundle();
      extras.putSerializable( "bday", (Serializable) birthday );
      clickIntent.putExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM", extras);
      rv.setOnClickFillInIntent(R.id.rlRoot, clickIntent);
    } else {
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
    Logger.debug("MiniUpcomingBDayRemoteV", "onDataSetChanged: ");
    List < BirthdayEntry > bDays;
    // December reads all stored birthdays and sorts them; every other month uses the DAO's
    // upcoming query as it is returned.
    if (Calendar.getInstance().get( Calendar.MONTH ) == Calendar.DECEMBER) {
      if (((BDayRepository) repositoryLazy.getValue()).getBirthdays().isEmpty()) {
        // With nothing stored, the loop below adds nothing and getCount returns 0.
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
