/*
 * Builds the repository for the mini widget factory's lazy field; reading the factory's DAO lazy
 * here creates the DAO first if it was not yet loaded.
 */
package app.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dao.BDayDao;
import birthday.repository.BDayRepository;

public final class BDayRepositoryLoader extends Lambda implements Function0 {
  public final MiniBDayRemoteViewsFactory owner;

  public BDayRepositoryLoader(MiniBDayRemoteViewsFactory owner) {
    super(0);
    this.owner = owner;
  }

  @Override public final Object invoke() {
    return new BDayRepository((BDayDao) owner.daoLazy.getValue());
  }
}
