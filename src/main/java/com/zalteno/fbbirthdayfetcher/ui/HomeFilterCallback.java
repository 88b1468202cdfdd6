/*
 * Applies a BirthdayFilter to the activity's full birthdays list. When months are selected or
 * custom-only is set, it keeps matching entries and month headers, shows that subset and turns the
 * filter dot on. Otherwise it shows the whole list again and turns the dot off.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.BirthdayFilter;
import app.model.BirthdayEntry;
import app.model.BirthdayItem;
import app.model.LinkedBirthday;

public final class HomeFilterCallback extends Lambda<Unit> implements Function1<BirthdayFilter, Unit> {

	public final HomeActivity activity;

	public final Unit invoke(BirthdayFilter filter) {
		if (!filter.months.isEmpty() || filter.customOnly) {
			Iterable iterable = activity.birthdays;
			ArrayList filtered = new ArrayList();

			for (Object item : iterable) {
				BirthdayItem eventItem = (BirthdayItem) item;

				boolean filterMatched;
				if (eventItem instanceof BirthdayEntry) {

					// Calendar.MONTH is zero-based, so one is added to compare against months
					// numbered 1 to 12: a March date gives 2, becomes 3, and matches when 3 is in
					// filter.months.
					boolean monthMatches = !filter.months.isEmpty()
							&& filter.months.contains(eventItem.getCalendar().get(Calendar.MONTH) + 1);

					boolean isSelectedMonth = filter.months.isEmpty() || monthMatches;
					// With customOnly set, only entries whose isCustom is true pass; with months
					// empty as well, every custom entry passes whatever its month.
					boolean isCustom = !filter.customOnly || ((BirthdayEntry) eventItem).isCustom();

					filterMatched = isSelectedMonth && isCustom;

				} else if (eventItem instanceof LinkedBirthday) {

					// A month header passes when its month is selected; a filter with no months
					// (custom only) drops the headers.
					boolean isSelectedMonth = !filter.months.isEmpty() &&
							filter.months.contains(eventItem.getCalendar().get(Calendar.MONTH) + 1);

					filterMatched = isSelectedMonth;

				} else {
					filterMatched = false;
				}

				if (filterMatched) {
					filtered.add(item);
				}
			}

			// The list scrolls to the top only when the filter removed something; a filter that
			// keeps every item leaves the position alone.
			boolean shouldScrollTop = filtered.size() != activity.birthdays.size();
			HomeActivity.showBirthdays(activity, filtered, false, shouldScrollTop);
			HomeActivity.setFilterDotVisible(activity, true);
		} else {
			// With no filter the full list is shown, scrolling to the top only if the adapter
			// currently holds a different number of items; an unset adapter throws an
			// uninitialized-property exception.
			RecyclerView.Adapter<?> adapter = activity.adapter;

			if (adapter != null) {
				HomeActivity homeActivity = activity;
				HomeActivity.showBirthdays(homeActivity,
						homeActivity.birthdays,
						false,
						adapter.getItemCount() != activity.birthdays.size()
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
