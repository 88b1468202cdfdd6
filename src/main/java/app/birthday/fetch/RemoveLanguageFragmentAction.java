/*
 * Finishes a language switch. If the manager still holds a fragment tagged
 * "LanguageChangeFragment", it logs, runs the follow-up callback, then removes the stored
 * fragment; otherwise it does nothing.
 */
package app.birthday.fetch;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Once the language change fragment is attached, runs the given callback and removes that fragment.
 *
 */
public final class RemoveLanguageFragmentAction extends Lambda<Unit> implements Function0<Unit>
{
  public final FragmentManager fragmentManager;
  public final Function0<Unit> afterRemoval;
  public final LanguageChangeFragment languageFragment;

  public RemoveLanguageFragmentAction(final FragmentManager fragmentManager, Function0<Unit> afterRemoval,
      final LanguageChangeFragment languageFragment)
  {
    super(0);
    this.fragmentManager = fragmentManager;
    this.afterRemoval = afterRemoval;
    this.languageFragment = languageFragment;
  }

  @Override
  public final Unit invoke()
  {
    // The check is by tag while removal uses the stored instance, so both must refer to the same
    // fragment.
    if(fragmentManager.findFragmentByTag("LanguageChangeFragment") != null) {
      Logger.log("Language Changed");
      // The callback runs before the removal is even queued, and commit only schedules the removal
      // rather than doing it at once.
      afterRemoval.invoke();
      /* Remove fragment from FragmentManager. */
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(languageFragment);
      transaction.commit();
    }
    return Unit.INSTANCE;
  }
}
