package app.birthday.fetch;

import a0.h0_2;

import app.config.PrefKey;
import app.date.CommonUtilsKt;
import app.logging.Logger;
import app.model.BirthdayEntry;
import app.model.DateFormats;

import fa.p_2;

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
@aa.e_2(c = "com.zalteno.fbbirthdayfetcher.ui.backgroundFragments.BirthdayFetchingFragment$findElements$2",
    f = "BirthdayFetchingFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class BirthdayFindCoroutine extends aa.h_2 implements p_2
{

  public final fb.f_2 document;
  public final String selector;
  public final BirthdayFetchingFragment fragment;
  public final ArrayList<BirthdayEntry> results;

  // Runs the whole collection at once; the empty l array shows there are no suspension points.
  @Override
  public final Object r(Object source)
  {
    h0_2.j0(source);
    fb.f_2 document = this.document;
    String selector = this.selector;
    // Select all birthday items in the document
    k4.a_2.y(selector);
    hb.d itemQuery = hb.f_2.h(selector);
    k4.a_2.A(itemQuery);
    hb.c_2 elements = new hb.c_2();
    k4.a_2.I(new hb.a_2(document, elements, itemQuery), document);
    // Each matched item yields one entry: an id from its first link, the joined name text, the raw
    // date text, an avatar URL and a parsed time.
    for(fb.h_2 element : elements) {
      String href = element.A(0).b("href");
      // For profile.php links the id ends before "&eav", otherwise before the first "?";
      // "profile.php?id=5&eav=x" gives "profile.php?id=5".
      String id = href.substring(0, na.j_2.T0(href, na.j_2.P0(href, "profile.php", false) ? "&eav" : "?", 0, false, 6));
      String nameSelector = this.fragment.nameSelector;
      k4.a_2.y(nameSelector);
      hb.d nameQuery = hb.f_2.h(nameSelector);
      k4.a_2.A(nameQuery);
      hb.c_2 nameElements = new hb.c_2();
      k4.a_2.I(new hb.a_2(element, nameElements, nameQuery), element);
      StringBuilder builder = eb.a_2.a();
      // Several name pieces are joined with single spaces.
      for(fb.h_2 nameElement : nameElements) {
        if(builder.length() != 0) {
          builder.append(" ");
        }
        builder.append(nameElement.K());
      }
      String name = eb.a_2.g(builder);
      String dateSelector = this.fragment.dateSelector;
      k4.a_2.y(dateSelector);
      hb.d dateQuery = hb.f_2.h(dateSelector);
      k4.a_2.A(dateQuery);
      hb.c_2 dateElements = new hb.c_2();
      k4.a_2.I(new hb.a_2(element, dateElements, dateQuery), element);
      // Throws when an item has no date element, which ends the whole collection.
      final String bday = dateElements.get(0).K();
      String avatar;
      try {
        // The image url is wrapped in url('...') inside the style attribute
        final String style = element.A(0).A(1).b("style");
        // From "url('a.jpg')" this takes "a.jpg", starting 2 chars after "('" and ending at "')".
        final String url = style.substring(na.j_2.T0(style, "('", 0, false, 6) + 2, na.j_2.T0(style, "')", 0, false, 6));
        avatar = CommonUtilsKt.unescapeCookie(url);
      } catch(Exception e) {
        t6.c_2.a().c(e);
        avatar = "";
      }
      // Starts at the current time, which is kept if no format matches the date text.
      Calendar calendar = Calendar.getInstance();
      try {
        boolean matchesTomorrow = false;
        for(Object item : PrefKey.TOMORROW_WORDS.words(h0_2.W(""))) {
          String word = (String) item;
          // The date counts as tomorrow when it starts or ends with one of the configured words,
          // ignoring case.
          if(na.g_2.O0(bday, word, true) || na.j_2.P0(bday, word, true)) {
            matchesTomorrow = true;
            break;
          }
        }
        if(!matchesTomorrow) {
          // The first format that parses wins; failures are logged and the next format is tried.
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
          calendar.add(Calendar.DATE, 1);
        }
      } catch(Exception e) {
        t6.c_2.a().c(e);
      }
      long time = calendar.getTimeInMillis();
      final BirthdayEntry entry = new BirthdayEntry(id, name, bday, avatar, time);

      // Relies on BirthdayEntry equality to skip duplicates, including entries collected in
      // earlier runs into the same list.
      if(!this.results.contains(entry)) {
        this.results.add(entry);
      }
    }
    List<BirthdayEntry> list = this.results;
    // Sorted in place, so the caller's list ends up ordered by date.
    if(list.size() > 1) {
      final DateComparator comparator = new DateComparator<>();
      if(list.size() > 1) {
        Collections.sort(list, comparator);
      }
    }
    return v9.j_2.a;
  }

  /**
   * Orders {@link BirthdayEntry} objects by their date.
   */
  public static final class DateComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2)
    {
      // Compares only the dates, so entries with equal dates keep their order in the stable sort.
      return k4.a_2.p(((BirthdayEntry)o1).getDate(), ((BirthdayEntry)o2).getDate());
    }
  }

  public BirthdayFindCoroutine(final BirthdayFetchingFragment fragment, final String selector, final ArrayList<BirthdayEntry> results, final y9.d completion, final fb.f_2 document)
  {
    super(completion);
    this.document = document;
    this.selector = selector;
    this.fragment = fragment;
    this.results = results;
  }

  @Override
  public final Object k(Object o, Object o2)
  {
    BirthdayFindCoroutine coroutine = (BirthdayFindCoroutine) (Object) m(o, (y9.d) o2);
    v9.j_2 unit = v9.j_2.a;
    coroutine.r(unit);
    return unit;
  }

  @Override
  public final y9.d<v9.j_2> m(Object value, y9.d<?> completion)
  {
    final fb.f_2 document = this.document;
    final String selector = this.selector;
    return (y9.d<v9.j_2>) (y9.d) new BirthdayFindCoroutine(this.fragment, selector, this.results, completion, document);
  }
}
