package app.birthday.fetch;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.logging.Logger;

/**
 * Once the language change fragment is attached, runs the given callback and removes that fragment.
 *
 */
public final class RemoveLanguageFragmentAction extends ga.i_2 implements fa.a_2
{
  public final FragmentManager fragmentManager;
  public final fa.a_2<v9.j_2> afterRemoval;
  public final LanguageChangeFragment languageFragment;

  public RemoveLanguageFragmentAction(final FragmentManager fragmentManager, fa.a_2<v9.j_2> afterRemoval,
      final LanguageChangeFragment languageFragment)
  {
    super(0);
    this.fragmentManager = fragmentManager;
    this.afterRemoval = afterRemoval;
    this.languageFragment = languageFragment;
  }

  @Override
  public final Object n()
  {
    // Acts only while the language fragment is still registered under this tag, so a repeated call
    // after removal does nothing.
    if(fragmentManager.findFragmentByTag("LanguageChangeFragment") != null) {
      Logger.log("Language Changed");
      // The callback runs before the removal is committed.
      afterRemoval.n();
      /* Remove fragment from FragmentManager. */
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(languageFragment);
      // commit throws if called after the fragment manager has saved its state.
      transaction.commit();
    }
    return v9.j_2.a;
  }
}
