/*
 * Lists a person's contact numbers in a RecyclerView, with each row built by ContactAdapter for
 * one of four action types. Contacts, view type and the person arrive as serialized arguments and
 * are read lazily on first use. A tap goes to ContactActionListener, which receives this fragment
 * and so can reach bDay and the onContactClick text provider.
 */
package app.birthday.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ContactAdapter
import com.zalteno.fbbirthdayfetcher.databinding.FragmentContactNumberBinding
import app.model.BirthdayEntry as BDay
import app.model.LabelFlag as Contact

class ContactNumberFragment :
    ViewBindingFragment<FragmentContactNumberBinding>(FragmentContactNumberBinding::inflate) {

    enum class ViewType {
        CALL, WHATSAPP, MESSAGE, ALL
    }

    @Suppress("UNCHECKED_CAST")
    private val contacts: List<Contact> by lazy {
        // With no arguments the list is empty, and onViewCreated then skips the adapter.
        arguments?.let { it.getSerializable("contact_list") as List<Contact> } ?: ArrayList()
    }
    private val viewType: ViewType by lazy {
        arguments?.let { it.getSerializable("view_type") as ViewType } ?: ViewType.ALL
    }
    /**
     * Kept as a Lazy rather than a delegate; requireArguments throws if the fragment was created
     * without arguments.
     */
    @JvmField val bDay = lazy {
        requireArguments().getSerializable("bDay") as BDay
    }
    /**
     * Left null unless the host sets it, because it is not stored in the arguments bundle.
     */
    var onContactClick: (() -> String)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty list leaves the RecyclerView with no layout manager or adapter, so nothing is
        // drawn.
        if (contacts.isNotEmpty()) {
            binding.rvContactNumber.layoutManager = LinearLayoutManager(context)
            binding.rvContactNumber.adapter = ContactAdapter(
                contacts,
                ContactActionListener(this),
                viewType
            )
        }
    }

    companion object {
        /** The list of [contacts] as a child view; [message] gives the text to send. */
        fun newInstance(
            bDay: BDay,
            contacts: ArrayList<Contact>,
            viewType: ViewType,
            message: () -> String
        ): ContactNumberFragment = ContactNumberFragment().apply {
            // These keys must match the lazy readers above, including the exact "bDay" spelling.
            arguments = Bundle().apply {
                putSerializable("bDay", bDay)
                putSerializable("contact_list", contacts)
                putSerializable("view_type", viewType)
            }
            onContactClick = message
        }
    }
}
