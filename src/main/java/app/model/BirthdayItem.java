/*
 * Common shape for rows in the birthday list, shared by full entries, link-only entries and
 * placeholders, with one DiffUtil callback that compares them.
 */
package app.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public interface BirthdayItem {
    ItemDiff itemDiff = ItemDiff.instance;

    String getLink();
    Calendar getCalendar();
    String getMonthName();


    final class ItemDiff {

        public static final ItemDiff instance = new ItemDiff();

        public static DiffUtil.ItemCallback<BirthdayItem> diffCallback = new DiffUtil.ItemCallback<BirthdayItem>() {
            @Override
            public boolean areItemsTheSame(BirthdayItem oldItem, BirthdayItem newItem) {
                // Item identity uses equals, so it follows each class's own equality: link and
                // creationTime for BirthdayEntry, link alone for LinkedBirthday.
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(BirthdayItem oldItem, BirthdayItem newItem) {
                // Contents count as the same whenever the links match.
                return Intrinsics.areEqual(oldItem.getLink(), newItem.getLink());
            }
        };

    }
}
