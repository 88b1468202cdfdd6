/*
 * Shows one birthday person's name and contact numbers in a bottom sheet, with a child list
 * fragment that carries out the chosen action. The caller builds it through newInstance, which
 * packs the person, the contact list and the view type into arguments and keeps the dismiss
 * callback in a field. onCreate unpacks the arguments, and onViewCreated decides whether the
 * message editor is shown. It then hands the same data to a ContactNumberFragment placed in
 * flContainer.
 */
package app.birthday.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.birthday.MultiActionClickListener
import prefs.PrefKey
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.databinding.FragmentContactNumberBottomSheetBinding
import app.model.BirthdayEntry as BDay
import app.model.LabelFlag as Contact

class ContactNumberBottomSheet :
    BindingBottomSheetFragment<FragmentContactNumberBottomSheetBinding>(FragmentContactNumberBottomSheetBinding::inflate) {

    /**
     * Only assigned when arguments exist, so reading it without arguments throws an
     * uninitialized-property error.
     */
    private lateinit var contactList: ArrayList<Contact>
    lateinit var bDay: BDay
    /**
     * Read lazily from the same "view_type" argument; missing arguments fall back to ALL.
     */
    private val viewType: ContactNumberFragment.ViewType by lazy {
        arguments?.let { it.getSerializable("view_type") as ContactNumberFragment.ViewType }
            ?: ContactNumberFragment.ViewType.ALL
    }
    /**
     * Defaults to a no-op, so onDismiss can invoke it even when it was never set.
     */
    private var onDismissCallback: () -> Unit = {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contactList = it.getSerializable("contact_list") as ArrayList<Contact>
            bDay = it.getSerializable("bday") as BDay
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvName.text = bDay.name
        if (viewType == ContactNumberFragment.ViewType.CALL) {
            binding.edtMsg.visibility = View.GONE
            binding.imgEditMsg.visibility = View.GONE
        } else {
            binding.edtMsg.visibility = View.VISIBLE
            binding.imgEditMsg.visibility = View.VISIBLE
            binding.edtMsg.setText(
                PrefKey.DEFAULT_MESSAGE.getString("").replace("@name", bDay.name)
            )
            binding.edtMsg.hint = "Wish ${bDay.name}"
        }
        val trans = childFragmentManager.beginTransaction()
        val contactNumberFragment = ContactNumberFragment()
        val bundle = Bundle().apply {
            // The child reads its person under "bDay", while this sheet's own arguments use
            // "bday"; each key must match its own reader.
            putSerializable("bDay", bDay)
            putSerializable("contact_list", contactList)
            putSerializable("view_type", viewType)
        }
        contactNumberFragment.arguments = bundle
        // Links the child to the text this sheet supplies, through a provider function that
        // returns a String.
        contactNumberFragment.onContactClick = InputTextProvider(this)
        trans.add(
            R.id.flContainer,
            contactNumberFragment,
            "ContactNumberFragment"
        )
        trans.commit()
        binding.imgEditMsg.setOnClickListener(MultiActionClickListener(5, this))
        dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.baseColorPrimary)
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

    companion object {
        fun newInstance(
            bDay: BDay,
            viewType: ContactNumberFragment.ViewType,
            contactList: ArrayList<Contact>,
            onDismissCallback: () -> Unit
        ): ContactNumberBottomSheet {
            val bottomSheet = ContactNumberBottomSheet()
            val bundle = Bundle().apply {
                putSerializable("contact_list", contactList)
                putSerializable("bday", bDay)
                putSerializable("view_type", viewType)
            }
            bottomSheet.arguments = bundle
            bottomSheet.onDismissCallback = onDismissCallback
            return bottomSheet
        }
    }
}
