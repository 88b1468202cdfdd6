/*
 * Adapts a LanguageChangeFragment's onComplete into a no-argument function, reading the field only
 * when invoked, so a callback assigned later is still the one run.
 */
package app.birthday.fetch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the onComplete callback of a {@link LanguageChangeFragment}.
 */
public final class PageFinishedAction extends Lambda implements Function0
{
  public PageFinishedAction(LanguageChangeFragment fragment)
  {
    super(0);
    this.fragment = fragment;
  }

  public final LanguageChangeFragment fragment;
  @Override
  public Object invoke() {
    fragment.onComplete.invoke();
    return Unit.INSTANCE;
  }
}
