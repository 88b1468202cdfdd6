/*
 * Supplies the birthday DAO to the upcoming-birthdays widget factory's lazy field, fetched from
 * the database singleton obtained with the factory's context.
 */
package app.widget;

import com.zalteno.fbbirthdayfetcher.database.BDayDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpcomingBDayDaoLoader extends Lambda implements Function0 {
  public final UpcomingBDayRemoteViewsFactory owner;

  public UpcomingBDayDaoLoader(UpcomingBDayRemoteViewsFactory owner) {
    super(0);
    this.owner = owner;
  }

  @Override public final Object invoke() {
    return BDayDatabase.Companion.getInstance(this.owner.context).bDayDao();
  }
}
