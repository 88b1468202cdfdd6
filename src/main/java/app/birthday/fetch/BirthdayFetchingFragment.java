package app.birthday.fetch;

import android.os.Bundle;
import android.view.View;

import app.model.BirthdayEntry;

import com.zalteno.fbbirthdayfetcher.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import org.jsoup.nodes.Document;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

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
  public final CompletableJob job;
  public final CoroutineScope uiScope;
  public final CoroutineScope ioScope;
  /** Used to notify the calling fragment */
  public Function2<? super List<BirthdayEntry>, ? super BirthdayFetchingFragment, ?> onResults;

  /**
   * Executes an asynchronous task to collect all birthdays (name, date and picture) matching the selector.
   *
   * @return Unit when done, or the suspension marker.
   */
  public static final Object findElements(final BirthdayFetchingFragment fragment, final String selector, final ArrayList results, final Continuation completion, final Document document)
  {
    // Runs the search on the scope's context and returns the suspension marker if it has not
    // finished yet.
    final Object task = BuildersKt.withContext(fragment.ioScope.getCoroutineContext(), new BirthdayFindCoroutine(fragment, selector, results, null, document), completion);
    if(task != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return Unit.INSTANCE;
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
      final InputStream stream = App.getContext().getAssets().open("script.js");
      final Charset charset = Charsets.UTF_8;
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
      // Closing the reader also closes the asset stream under it.
      bufferedReader.close();
      final String string = writer.toString();
      // Each "@interval" placeholder in the script becomes 1000.
      return builder.append(string.replace("@interval", "1000")).append(")()").toString();
    } catch(Throwable thrown) {
      // Rethrows IO errors unchecked, because getScript declares no checked exceptions.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Cancels the coroutines started by this fragment.
   */
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Cancelling the shared job stops both the UI and the background coroutines.
    this.job.cancel((CancellationException) null);
  }

  /**
   * Registers the handler that processes the fetched html.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    final class HtmlFetchedHandler extends Lambda implements Function1
    {
      @Override
      public final Object invoke(Object value)
      {
        final String html = (String) value;
        final BirthdayFetchingFragment fragment = BirthdayFetchingFragment.this;
        // Every fetched page starts a new coroutine on the main-thread scope, so results are
        // handled there.
        BuildersKt.launch(fragment.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessDataContinuation(html, fragment));
        return Unit.INSTANCE;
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
    // Both scopes share this job, so cancelling it in onDestroy stops all of their work.
    this.job = SupervisorKt.SupervisorJob(null);
    final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    this.uiScope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(this.job));
    final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    this.ioScope = CoroutineScopeKt.CoroutineScope(defaultDispatcher.plus(this.job));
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
  public static final class EmptyResultCallback extends Lambda implements Function2
  {
    public static final EmptyResultCallback instance = new EmptyResultCallback();

    public EmptyResultCallback()
    {
      super(2);
    }

    @Override
    public final Object invoke(Object results, Object fragment)
    {
      return Unit.INSTANCE;
    }
  }
}
