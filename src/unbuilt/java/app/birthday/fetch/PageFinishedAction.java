package app.birthday.fetch;

/**
 * Runs the onPageFinished callback of a {@link LanguageChangeFragment}.
 */
public final class PageFinishedAction extends ga.i_2 implements fa.a_2
{
  public PageFinishedAction(LanguageChangeFragment fragment)
  {
    super(0);
    this.fragment = fragment;
  }

  public final LanguageChangeFragment fragment;
  @Override
  public Object n() {
    // Reads the field when it runs, so it uses whatever callback is set at that moment.
    fragment.onPageFinished.n();
    return v9.j_2.a;
  }
}
