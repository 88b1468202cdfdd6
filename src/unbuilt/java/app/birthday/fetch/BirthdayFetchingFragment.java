package app.birthday.fetch;

import a0.h0_2;

import android.os.Bundle;
import android.view.View;

import app.model.BirthdayEntry;

import com.zalteno.fbbirthdayfetcher.App;

import fa.p_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import oa.b1_2;
import oa.g1_2;
import oa.k0_2;

import ta.l_2;

/**
 * Loads the birthdays page and collects the birthdays shown on it.
 */
public final class BirthdayFetchingFragment extends BaseWebFragment
{
  /**
   * Selectors hold the site's class names and must match its current markup.
   */
  public final String itemSelector = "._55ws._5as-";
  public final String avatarSelector = "._55ws._2vyq";
  public final String nameSelector = "._52jh._5at0._592p";
  public final String dateSelector = "._52jc._52ja._5iev._592p";
  public final b1_2 scope;
  public final ta.d uiScope;
  public final ta.d ioScope;
  /** Used to notify the calling fragment */
  public p_2<? super List<BirthdayEntry>, ? super BirthdayFetchingFragment, v9.j_2> onResults;

  /**
   * Executes an asynchronous task to collect all birthdays (name, date and picture) matching the selector.
   *
   * @return Unit when done, or the suspension marker.
   */
  public static final Object findElements(final BirthdayFetchingFragment fragment, final String selector, final ArrayList results, final y9.d completion, final fb.f_2 document)
  {
    // Runs the search on the scope's context and returns the suspension marker if it has not
    // finished yet.
    final Object task = h0_2.k0(fragment.ioScope.e, new BirthdayFindCoroutine(fragment, selector, results, null, document), completion);
    if(task != z9.a_2.COROUTINE_SUSPENDED) {
      return v9.j_2.a;
    }
    else {
      return task;
    }
  }

  /**
   * Reads the bundled script and wraps it into a function that is called immediately.
   *
   * @return Script as string.
   */
  @Override
  public final String getScript()
  {
    try {
      // Wrapping the script in "(" and ")()" makes it a function that runs as soon as it is
      // evaluated.
      final StringBuilder builder = new StringBuilder().append('(');
      final InputStream stream = App.Companion.applicationContext().getAssets().open("script.js");
      final Charset charset = na.a_2.a;
      final InputStreamReader reader = new InputStreamReader(stream, charset);
      final Reader bufferedReader = new BufferedReader(reader, 8192);
      final StringWriter writer = new StringWriter();
      final char[] buffer = new char[8192];
      while(true) {
        final int read = bufferedReader.read(buffer);
        if(read < 0) {
          break;
        }
        writer.write(buffer, 0, read);
      }
      final String string = writer.toString();
      // Each "@interval" placeholder in the script becomes 1000.
      return builder.append(na.g_2.N0(string, "@interval", "1000")).append(")()").toString();
    } catch(Throwable thrown) {
      // Rethrows IO errors unchecked, because getScript declares no checked exceptions.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Cancels the coroutines started by this fragment.
   */
  @Override
  public final void C()
  {
    super.C();
    // Cancelling the shared job stops both the UI and the background coroutines.
    this.scope.d(null);
  }

  /**
   * Registers the handler that processes the fetched html.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    final class HtmlFetchedHandler extends ga.i_2 implements fa.l_2
    {
      @Override
      public final Object l(Object value)
      {
        final String html = (String) value;
        final BirthdayFetchingFragment fragment = BirthdayFetchingFragment.this;
        // Every fetched page starts a new coroutine on the main-thread scope, so results are
        // handled there.
        h0_2.T(fragment.uiScope, null, new BirthdayExtensionCoroutine(html, fragment, null), 3);
        return v9.j_2.a;
      }

      HtmlFetchedHandler()
      {
        super(1);
      }
    }
    onHtmlFetched = new HtmlFetchedHandler();
  }

  public BirthdayFetchingFragment()
  {
    // Both scopes share this job, so cancelling it in C stops all of their work.
    this.scope = k4.a_2.d();
    final g1_2 mainDispatcher = l_2.a;
    this.uiScope = h0_2.d(y9.f_2.a_2.a(mainDispatcher, this.scope));
    final ua.c_2 defaultDispatcher = k0_2.a;
    this.ioScope = h0_2.d(y9.f_2.a_2.a(defaultDispatcher, this.scope));
    // Starts as a no-op so results arriving before a caller sets a callback are simply dropped.
    this.onResults = EmptyResultCallback.instance;
  }

  /**
   * @return Url of the target site.
   **/
  @Override
  public final String getUrl()
  {
    return "https://touch.facebook.com/birthdays/";
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast lets a checked exception escape without a throws clause.
    throw (T) thrown;
  }

  /**
   * Result callback that ignores the results.
   */
  public static final class EmptyResultCallback extends ga.i_2 implements p_2
  {
    public static final EmptyResultCallback instance = new EmptyResultCallback();

    public EmptyResultCallback()
    {
      super(2);
    }

    @Override
    public final Object k(Object p1, Object p2)
    {
      return v9.j_2.a;
    }
  }
}
