/*
 * Feeds a RecyclerView with a birthday list that mixes month headers and entries, diffed through
 * the ListAdapter callback. getItemViewType picks one of three layouts per position (header,
 * birthday today, compact upcoming entry), and onCreateViewHolder and onBindViewHolder follow that
 * choice. The inner filter builds a new list from items on a worker thread, adding a header before
 * the first match of each month. publishResults then stores that list in filteredItems, submits it
 * and reports its size through countListener. getSectionText gives fast-scroll labels, reading
 * filteredItems first and items second.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import prefs.PrefKey
import com.zalteno.fbbirthdayfetcher.databinding.ItemBirthdayBinding
import com.zalteno.fbbirthdayfetcher.databinding.ItemCompactBinding
import com.zalteno.fbbirthdayfetcher.databinding.MonthHeaderBinding
import app.fastscroll.SectionProvider
import app.model.BirthdayEntry
import app.model.BirthdayItem
import app.model.LabelFlag
import app.model.LinkedBirthday
import app.birthday.HomeItemListener
import app.birthday.ui.ContactNumberFragment
import app.date.isSameDayMonth
import app.viewholder.BirthdayViewHolder
import app.viewholder.CompactBirthdayViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.Locale

class BirthdayListAdapter(listener: HomeItemListener) :
    ListAdapter<BirthdayItem, RecyclerView.ViewHolder>(
        BirthdayItem.ItemDiff.diffCallback
    ), Filterable, SectionProvider {

    /**
     * Typed as Listener, so the HomeItemListener passed in must implement it; both entry view
     * holders receive it.
     */
    val listener: Listener = listener
    /**
     * The filter's source list: an empty query republishes it unchanged, and while it is null a
     * query yields no results, so publishResults changes nothing.
     */
    var items: List<BirthdayItem>? = null
    var filteredItems: List<BirthdayItem>? = null
    /**
     * Receives the size of each published list, headers included.
     */
    var countListener: (count: Int) -> Unit = {}

    class HeaderViewHolder(val binding: MonthHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 2: month header, 0: birthday today, 1: upcoming birthday
    override fun getItemViewType(position: Int): Int {
        /**
         * Headers are tested first, so a LinkedBirthday dated today still gets type 2 rather than
         * 0.
         */
        return when {
            getItem(position) is LinkedBirthday -> 2
            isSameDayMonth(getItem(position).calendar) -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = MonthHeaderBinding.inflate(inflater, parent, false)
                return HeaderViewHolder(binding)
            }
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemBirthdayBinding.inflate(inflater, parent, false)
                return BirthdayViewHolder(binding, listener)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCompactBinding.inflate(inflater, parent, false)
                return CompactBirthdayViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failure while binding is recorded in Crashlytics instead of crashing, and the row
        // keeps whatever it showed before.
        try {
            when (val item = getItem(position)) {
                is BirthdayEntry -> {
                    if (holder is CompactBirthdayViewHolder) {
                        holder.bind(item)
                    } else if (holder is BirthdayViewHolder) {
                        holder.bind(item)
                    }
                }
                is LinkedBirthday -> {
                    if (holder is HeaderViewHolder) {
                        // Shows "Today" when the header's day and month match today; otherwise it
                        // shows the full month name in the default locale, such as "March".
                        holder.binding.tvDateHeader.text = if (isSameDayMonth(item.calendar))
                            "Today" else item.calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.LONG,
                            Locale.getDefault()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    override fun getSectionText(position: Int): String {
        return try {
            // If filteredItems is set but shorter than position, get throws and the catch returns
            // "". A null monthName in filteredItems falls back to the item at the same position in
            // items.
            if (position < 0) ""
            else filteredItems?.get(position)
                ?.monthName ?: items?.get(position)?.monthName
            ?: ""
        } catch (e: Exception) {
            Logger.logException(e)
            ""
        }
    }

    override fun getFilter(): Filter {
        // Each call builds a new filter, and every one reads the same items field.
        return BirthdayFilter()
    }

    interface Listener {
        fun onItemClick(item: BirthdayEntry)
        fun onItemLongClick(item: BirthdayEntry, holder: RecyclerView.ViewHolder)
        fun onItemAction(
            item: BirthdayEntry,
            flags: ArrayList<LabelFlag>,
            action: ContactNumberFragment.ViewType
        )
    }

    inner class BirthdayFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults? {
            // A local that hides the field: this runs on a worker thread, so the field is set only
            // in publishResults, on the main thread.
            var filteredItems: List<BirthdayItem>? = null
            // The query is trimmed, so a query of only spaces counts as empty and restores the
            // full list.
            val queryString: String = charSequence.toString().trim()
            if (queryString.isEmpty()) {
                filteredItems = items
            } else {
                items?.let {
                    val filteredList = ArrayList<BirthdayItem>()
                    for (item in it) {
                        if (item is BirthdayEntry) {
                            // Read once per entry and true when unset, so the substring branch is
                            // the default.
                            val searchAdvanced = PrefKey.ADVANCED_SEARCH.getValue(true)
                            if (!searchAdvanced) {
                                // Simple mode matches a word, or a word joined to the next one by
                                // a space, by prefix. For "Mary Ann Lee" and the query "ann le",
                                // index 1 builds "Ann Lee", which starts with "ann le" ignoring
                                // case.
                                val split: List<String> = item.name.split(" ")
                                for ((targetIndex, e) in split.withIndex()) {
                                    if (e.startsWith(queryString, ignoreCase = true) ||
                                        targetIndex < split.size - 1 &&
                                        "$e ${split[targetIndex + 1]}".startsWith(
                                            queryString,
                                            ignoreCase = true
                                        )
                                    ) {
                                        addHeaderIfAbsent(filteredList, item)
                                        filteredList.add(item)
                                        // Stops after the first matching word, so an entry is
                                        // added only once.
                                        break
                                    }
                                }
                            } else if (item.name.contains(queryString, ignoreCase = true)) {
                                addHeaderIfAbsent(filteredList, item)
                                filteredList.add(item)
                            }
                        }
                    }
                    filteredItems = filteredList
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredItems
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            when (val contacts = filterResults.values) {
                is List<*> -> {
                    // Kept in the field so that getSectionText labels the positions of the list
                    // now shown.
                    filteredItems = contacts as MutableList<BirthdayItem>
                    val list = filteredItems as MutableList<BirthdayItem>
                    submitList(list)
                    countListener.invoke(list.size)
                }
            }
        }

        /**
         * The header key is "today" for today's entries and otherwise the 0-based Calendar.MONTH
         * number as text, so March gives "2". The `!in` check relies on LinkedBirthday equality to
         * add each header only once, ahead of the entry that first needs it.
         */
        private fun addHeaderIfAbsent(filteredList: ArrayList<BirthdayItem>, item: BirthdayItem) {
            val header = if (isSameDayMonth(item.calendar))
                LinkedBirthday("today", item.calendar) else LinkedBirthday(
                item.calendar[Calendar.MONTH].toString(), item.calendar
            )
            if (header !in filteredList)
                filteredList.add(header)
        }
    }
}
