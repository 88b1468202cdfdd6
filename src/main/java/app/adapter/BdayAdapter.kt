/*
 * Shows birthday entries in a RecyclerView and filters them by name. The adapter keeps two lists:
 * contacts holds every entry it was given, and list holds the entries now shown. The filter builds
 * a new list from contacts and swaps it in when it publishes. setContacts replaces both lists and
 * redraws, so new data drops any filtered view until the filter runs again. Rows are inflated by
 * hand, and each holder's check box is given an ItemCheckListener when the holder is created.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalteno.fbbirthdayfetcher.databinding.ViewBdayFromContactItemBinding
import app.model.BirthdayEntry
import prefs.PrefKey
import utils.setVisible
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.material.textview.MaterialTextView
import com.zalteno.fbbirthdayfetcher.R

class BdayAdapter(
    contacts: ArrayList<BirthdayEntry>,
    existingNamesList: List<String?>
) : RecyclerView.Adapter<BdayAdapter.ViewHolder>(), Filterable {

    /**
     * The unfiltered source: the filter always searches this list, never the one shown.
     */
    var contacts: List<BirthdayEntry> = contacts

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read it, and the init block at the
     * end of the class assigns it first.
     */
    var list: ArrayList<BirthdayEntry>

    inner class ViewHolder(val binding: ViewBdayFromContactItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Attached once per holder rather than on every bind, and given both the adapter and
            // the holder.
            binding.cbSelect.setOnCheckedChangeListener(ItemCheckListener(this@BdayAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any failure while binding is reported to Crashlytics, and the row keeps whatever values
        // were set before the failure.
        try {
            val entry = list[position]
            holder.binding.tvName.text = entry.name
            holder.binding.tvDate.text = entry.bDayString
            entry.loadAvatar(holder.binding.imgProfPic)
            // state 2 marks a duplicate entry
            if (entry.state == 2) {
                holder.binding.tvDuplicate.visibility = View.VISIBLE
            } else {
                holder.binding.tvDuplicate.setVisible(false)
            }
            // The listener is attached before this, so setting isChecked also notifies it whenever
            // the recycled box's state differs from entry.dirty.
            holder.binding.cbSelect.isChecked = entry.dirty
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.view_bday_from_contact_item,
            parent,
            false
        )
        // missingId moves forward before each lookup, so the exception names the first absent
        // view; a layout lacking tvDate fails with tvDate's resource name.
        var missingId = R.id.cbSelect
        val cbSelect = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.cbSelect)
        if (cbSelect != null) {
            missingId = R.id.imgProfPic
            val profPic = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgProfPic)
            if (profPic != null) {
                missingId = R.id.tvDate
                val date = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvDate)
                if (date != null) {
                    missingId = R.id.tvDuplicate
                    val duplicate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvDuplicate)
                    if (duplicate != null) {
                        missingId = R.id.tvName
                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                        if (name != null) {
                            return ViewHolder(
                                ViewBdayFromContactItemBinding(view as ConstraintLayout, cbSelect, profPic, date, duplicate, name)
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = list.size

    override fun getFilter(): Filter = BdayFilter()

    fun setContacts(contacts: ArrayList<BirthdayEntry>) {
        this.contacts = contacts
        // list gets its own copy, so it is never the same object as contacts.
        this.list = ArrayList(contacts)
        notifyDataSetChanged()
    }

    internal inner class BdayFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val value = charSequence.toString().trim()
            // A blank or whitespace-only query yields a copy of every contact.
            val newFilteredList: ArrayList<BirthdayEntry> = if (value.isEmpty()) {
                ArrayList(contacts)
            } else {
                val result: ArrayList<BirthdayEntry> = ArrayList()
                main@ for (contact in contacts) {
                    // The setting is read again for each contact. When it is off, words are
                    // matched by prefix; otherwise any case-insensitive substring of the full name
                    // matches, so "ria" finds "Anna Maria" only in advanced mode.
                    if (!PrefKey.ADVANCED_SEARCH.get(true)) {
                        // Simple search: match single words of the name or a word with the next one
                        val split = contact.name.split(" ")
                        var matched = false
                        for ((position, piece) in split.withIndex()) {
                            // The word's position pairs it with the word after it, so a repeated
                            // word pairs with its own next word.
                            var index = position
                            // For "Anna Maria Lopez" and the query "maria lo", "Maria" fails on
                            // its own but "Maria Lopez" passes the pair check below; a query of
                            // three words never matches.
                            if (piece.startsWith(value, true)) {
                                matched = true
                                break
                            }
                            if (index < split.size - 1) {
                                index++
                                if ("$piece ${split[index]}".startsWith(value, true)) {
                                    matched = true
                                    break
                                }
                            }
                        }
                        if (!matched) continue@main
                    } else if (!contact.name.contains(value, ignoreCase = true)) continue@main
                    result.add(contact)
                }
                result
            }

            val filterResults = FilterResults()
            filterResults.values = newFilteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            val filtered = filterResults.values
            if (filtered is List<*>) {
                // performFiltering always stores an ArrayList, and this cast relies on that;
                // results that are not a List are ignored.
                list = filtered as ArrayList<BirthdayEntry>
                notifyDataSetChanged()
            }
        }
    }

    init {
        list = ArrayList(contacts)
    }
}
