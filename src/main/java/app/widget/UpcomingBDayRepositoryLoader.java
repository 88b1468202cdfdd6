/*
 * Builds the repository for the upcoming-birthdays widget factory's lazy field; reading the
 * factory's DAO lazy here creates the DAO first if it is not yet loaded.
 */
package app.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dao.BDayDao;
import birthday.repository.BDayRepository;

public final class UpcomingBDayRepositoryLoader extends Lambda implements Function0 {
  public final UpcomingBDayRemoteViewsFactory owner;

  public UpcomingBDayRepositoryLoader(UpcomingBDayRemoteViewsFactory owner) {
    super(0);
    this.owner = owner;
  }

  @Override public final Object invoke() {
    return new BDayRepository((BDayDao) owner.daoLazy.getValue());
  }
}
