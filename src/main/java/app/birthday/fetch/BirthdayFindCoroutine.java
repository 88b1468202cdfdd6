/*
 * Runs as the body of the coroutine that findElements starts on the fragment's background scope,
 * and it never suspends. It selects every element matching the selector in the parsed document.
 * For each one it reads a profile id, a name, the raw date text and an avatar url, and turns the
 * date text into epoch millis. It appends each entry not already present to the results list that
 * the caller passed in, then sorts that same list in place by date. create copies the fields into
 * a fresh instance for each run, and invoke runs that instance straight away.
 */
package app.birthday.fetch;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import prefs.PrefKey;
import app.date.CommonUtilsKt;
import logging.Logger;
import app.model.BirthdayEntry;
import app.model.DateFormats;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jsoup.helper.Validate;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Collects the birthday entries found in a document and sorts them by date.
 */
@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.backgroundFragments.BirthdayFetchingFragment$findElements$2",
    f = "BirthdayFetchingFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class BirthdayFindCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

  public final Document document;
  public final String selector;
  public final BirthdayFetchingFragment fragment;
  public final ArrayList<BirthdayEntry> results;

  @Override
  public final Object invokeSuspend(Object source)
  {
    // Rethrows if the coroutine was resumed with a failure, so parsing only starts on a normal
    // resume.
    ResultKt.throwOnFailure(source);
    Document document = this.document;
    String selector = this.selector;
    // Select all birthday items in the document
    Validate.notEmpty(selector);
    Evaluator itemQuery = QueryParser.parse(selector);
    Validate.notNull(itemQuery);
    Elements elements = Collector.collect(itemQuery, document);
    for(Element element : elements) {
      // The id is the href cut at "&eav" when it contains "profile.php" (case-sensitive),
      // otherwise cut at the first "?", e.g. "/jane.doe?ref=bd" gives "/jane.doe"; the chosen
      // marker must be present in the href.
      String href = element.child(0).attr("href");
      String id = href.substring(0, StringsKt.indexOf(href, StringsKt.contains(href, "profile.php", false) ? "&eav" : "?", 0, false));
      String nameSelector = this.fragment.nameSelector;
      Validate.notEmpty(nameSelector);
      Evaluator nameQuery = QueryParser.parse(nameSelector);
      Validate.notNull(nameQuery);
      Elements nameElements = Collector.collect(nameQuery, element);
      // The builder comes from jsoup's pool and must go back through releaseBuilder, which also
      // yields the joined string.
      StringBuilder builder = StringUtil.borrowBuilder();
      for(Element nameElement : nameElements) {
        // A space goes only between name parts, so matches "Jane" and "Doe" give "Jane Doe".
        if(builder.length() != 0) {
          builder.append(" ");
        }
        builder.append(nameElement.text());
      }
      String name = StringUtil.releaseBuilder(builder);
      String dateSelector = this.fragment.dateSelector;
      Validate.notEmpty(dateSelector);
      Evaluator dateQuery = QueryParser.parse(dateSelector);
      Validate.notNull(dateQuery);
      Elements dateElements = Collector.collect(dateQuery, element);
      // Only the first date match is used, and at least one must exist for get(0) to succeed.
      final String bday = dateElements.get(0).text();
      String avatar;
      try {
        // The image url is wrapped in url('...') inside the style attribute
        final String style = element.child(0).child(1).attr("style");
        // Takes the text between "('" and "')" in the style, so url('X') yields X, which is then
        // passed through unescapeCookie.
        final String url = style.substring(StringsKt.indexOf(style, "('", 0, false) + 2, StringsKt.indexOf(style, "')", 0, false));
        avatar = CommonUtilsKt.unescapeCookie(url);
      } catch(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        avatar = "";
      }
      // Starts at the current time, which stays the result if no date format parses the text.
      Calendar calendar = Calendar.getInstance();
      try {
        boolean matchesTomorrow = false;
        for(Object item : (List<?>) PrefKey.TOMORROW_WORDS.get(CollectionsKt.listOf(""))) {
          String word = (String) item;
          // Any configured word found in the date text, ignoring case, marks the birthday as
          // tomorrow.
          if(StringsKt.startsWith(bday, word, true) || StringsKt.contains(bday, word, true)) {
            matchesTomorrow = true;
            break;
          }
        }
        if(!matchesTomorrow) {
          // Formats are tried in order and the first that parses wins; each failure is logged and
          // the next format is tried.
          for(SimpleDateFormat format : DateFormats.getDateFormats()) {
            try {
              Date parsed = format.parse(bday);
              if(parsed == null) {
                parsed = new Date();
              }
              calendar.setTime(parsed);
              break;
            } catch(Exception e) {
              Logger.log(e.toString());
            }
          }
        }
        else {
          // Tomorrow is now plus one day, keeping the current time of day.
          calendar.add(Calendar.DATE, 1);
        }
      } catch(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      long time = calendar.getTimeInMillis();
      final BirthdayEntry entry = new BirthdayEntry(id, name, bday, avatar, time);

      // Duplicates, as judged by BirthdayEntry.equals, are skipped, so re-running over the same
      // list does not add entries twice.
      if(!this.results.contains(entry)) {
        this.results.add(entry);
      }
    }
    List<BirthdayEntry> list = this.results;
    if(list.size() > 1) {
      final DateComparator comparator = new DateComparator<>();
      if(list.size() > 1) {
        // Collections.sort is stable, so entries with equal dates keep their page order.
        Collections.sort(list, comparator);
      }
    }
    return Unit.INSTANCE;
  }

  /**
   * Orders {@link BirthdayEntry} objects by their date.
   */
  public static final class DateComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2)
    {
      // Ascending by millis; Long.compare avoids the overflow that subtracting two longs could
      // cause.
      return Long.compare(((BirthdayEntry)o1).date, ((BirthdayEntry)o2).date);
    }
  }

  public BirthdayFindCoroutine(final BirthdayFetchingFragment fragment, final String selector, final ArrayList<BirthdayEntry> results, final Continuation completion, final Document document)
  {
    super(2, completion);
    this.document = document;
    this.selector = selector;
    this.fragment = fragment;
    this.results = results;
  }

  @Override
  public final Object invoke(Object scope, Object completion)
  {
    // Builds a fresh copy and runs its body directly; because the body never suspends, Unit is
    // always the result.
    BirthdayFindCoroutine coroutine = (BirthdayFindCoroutine) (Object) create(scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion)
  {
    final Document document = this.document;
    final String selector = this.selector;
    // The copy shares the same fragment and results list, so every run adds to one list.
    return (Continuation<Unit>) (Continuation) new BirthdayFindCoroutine(this.fragment, selector, this.results, completion, document);
  }
}
