package com.zalteno.fbbirthdayfetcher.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import common.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.BirthdayFilter;
import app.model.BirthdayItem;
import model.EventItem;
import model.ListItem;

/**
 * Applies a BirthdayFilter to the activity's full list. An empty filter restores the full list and
 * hides the filter dot.
 */
public final class HomeFilterCallback extends Lambda implements Function1 {

	public final HomeActivity activity;

	public final Object invoke(Object obj) {
		BirthdayFilter filter = (BirthdayFilter) obj;
		if (filter.recurringOnly || !filter.months.isEmpty() || filter.upcomingOnly || filter.customOnly) {
			Iterable iterable = activity.birthdays;
			ArrayList arrayList = new ArrayList();

			for (Object obj2 : iterable) {
				ListItem eventItem = (ListItem) obj2;

				boolean filterMatched;
				if (eventItem instanceof BirthdayItem) {

					// Months are 1-based: Calendar.MONTH is 0 for January, so January is stored as
					// 1.
					boolean monthMatches = !filter.months.isEmpty()
							&& filter.months.contains(((BirthdayItem) eventItem).birthDate.get(Calendar.MONTH) + 1);

					boolean isRecurring = !filter.recurringOnly || ((BirthdayItem) eventItem).recurring;
					boolean isUpcoming = !filter.upcomingOnly || ((BirthdayItem) eventItem).upcomingTime > 0;
					boolean isSelectedMonth = filter.months.isEmpty() || monthMatches;
					boolean isCustom = !filter.customOnly || ((BirthdayItem) eventItem).isCustom();

					filterMatched = isRecurring && isUpcoming && isSelectedMonth && isCustom;

				} else if (eventItem instanceof EventItem) {

					// Events have no recurring, upcoming or custom flags. They pass only when
					// months are selected and one of them matches, so a filter with no months
					// drops every event.
					boolean isSelectedMonth = !filter.months.isEmpty() &&
							filter.months.contains(eventItem.getDate().get(Calendar.MONTH) + 1);

					filterMatched = isSelectedMonth;

				} else {
					filterMatched = false;
				}

				if (filterMatched) {
					arrayList.add(obj2);
				}
			}

			// The list is scrolled to the top only when the filter removed at least one item.
			boolean shouldScrollTop = arrayList.size() != activity.birthdays.size();
			HomeActivity.showBirthdays(activity, arrayList, false, shouldScrollTop, 2);
			HomeActivity.setFilterDotVisible(activity, true);
			Analytics.Event.FILTER_USED.log();
		} else {
			RecyclerView.Adapter<?> adapter = activity.birthdayAdapter;

			if (adapter != null) {
				HomeActivity homeActivity = activity;
				HomeActivity.showBirthdays(homeActivity,
						homeActivity.birthdays,
						false,
						adapter.getItemCount() != activity.birthdays.size(),
						2
				);
				HomeActivity.setFilterDotVisible(activity, false);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("adapter");
				throw null;
			}
		}

		return Unit.INSTANCE;
	}

	public HomeFilterCallback(HomeActivity homeActivity) {
		super(1);
		activity = homeActivity;
	}

}
