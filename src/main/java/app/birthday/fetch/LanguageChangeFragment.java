package app.birthday.fetch;

import android.os.Bundle;
import android.view.View;

import app.date.CommonUtilsKt;
import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the language of the Facebook mobile site by clicking its language option.
 *
 */
public final class LanguageChangeFragment extends BaseWebFragment
{
  /**
   * No-op by default, so a page finishing before a callback is set does nothing.
   */
  public Function0<Unit> onComplete = EmptyAction.INSTANCE;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    final class PageCompletedHandler extends Lambda implements Function0
    {
      @Override
      public final Object invoke()
      {
        Logger.log("LanguageChangeFragment", "onPageCompletelyFinished");
        /* Runs onComplete after a delay, see PageFinishedAction */
        CommonUtilsKt.runDelayed(1200L, new PageFinishedAction(/* parent = */ LanguageChangeFragment.this));
        return Unit.INSTANCE;
      }

      PageCompletedHandler()
      {
        super(0);
      }
    }
    onPageCompleted = new PageCompletedHandler();
  }

  @Override
  public String getUrl()
  {
    return "https://touch.facebook.com/language.php";
  }

  @Override
  public String getScript()
  {
    /*
     * Steps:
     * 1. Get all elements that match class name "_d01" (language options)
     * 2. Get the element with the language code "en_GB"
     * 3. Click on it
     */
    return "{\n"
         + "  let langArray = document.getElementsByClassName(\"_d01\");\n"
         + "\tfor(var i = 0; i < langArray.length; i++) {\n"
         + "    if(langArray[i].getAttribute(\"value\") === \"en_GB\") {\n"
         + "      langArray[i].click();\n"
         + "\t\t\tbreak;\n"
         + "    }\n"
         + "  }\n"
         + "}";
  }


  /**
   * Shared no-op used as the default callback.
   */
  public static final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction()
    {
      super(0);
    }

    @Override
    public Unit invoke()
    {
      return Unit.INSTANCE;
    }
  }
}
