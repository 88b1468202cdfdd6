/*
 * Collects a birthday in a bottom sheet and saves it. The name field and the date text must both
 * be filled; then the picked calendar date is formatted and wrapped in a BirthdayEntry with a
 * "custom_" id and the picked contact id. Picking a contact takes two steps: a permission result
 * with code 233 opens the contacts picker with code 232, and the picker's result fills contactId
 * and the name. The binding exists only between onCreateView and onDestroyView, and the later
 * callbacks check it for null.
 */
package app.birthday.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import animation.ClickAdapter
import app.birthday.ActionClickListener
import app.birthday.MultiActionClickListener
import app.model.BirthdayEntry
import app.model.DateFormats
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.databinding.FragmentAddBirthdayBinding
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Sheet that adds a birthday by hand: a name, a date from the date picker and, optionally, a
 * contact picked from the phone's contacts; saved through the repository.
 */
class AddBirthdayFragment : BottomSheetDialogFragment() {

    /** The picked date; DateSetListener fills it and shows it in tvDate. */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    @JvmField
    var binding: FragmentAddBirthdayBinding? = null

    /** Id of the picked contact, 0 when none. */
    private var contactId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddBirthdayBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding by this point, so the assertion holds.
        val binding = binding!!
        binding.imgClose.setOnClickListener(ActionClickListener(5, this))
        binding.tvDate.setOnClickListener(MultiActionClickListener(4, this))
        binding.tvContact.setOnClickListener(ClickAdapter(7, this))
        binding.btnSave.setOnClickListener { save() }
    }

    private fun save() {
        val binding = binding ?: return
        val name = binding.edtName.text.toString().trim()
        // The name is trimmed first, so a name of only spaces counts as empty and is refused.
        if (name.isEmpty()) {
            binding.edtName.error = getString(R.string.add_birthday_name_error)
            return
        }
        if (binding.tvDate.text.isNullOrEmpty()) {
            Toast.makeText(requireContext(), R.string.add_birthday_date_error, Toast.LENGTH_SHORT).show()
            return
        }
        // The date is stored as text in the first of DateFormats' formats; if that list is empty,
        // the date text as shown is kept instead.
        val bDayString = DateFormats.getDateFormats().firstOrNull()?.format(calendar.time) ?: binding.tvDate.text.toString()
        // The id is "custom_" plus the current time in milliseconds, so saves made in different
        // milliseconds get different ids.
        val birthday = BirthdayEntry("custom_" + System.currentTimeMillis(), name, bDayString, "", calendar.timeInMillis)
        birthday.count = contactId
        // The sheet is dismissed only after the save has returned; lifecycleScope cancels both if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            SaveBirthdayCoroutine(birthday).save()
            dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only the picker started with code 232 is handled, and only when it returns RESULT_OK
        // with a data URI.
        if (requestCode != 232 || resultCode != android.app.Activity.RESULT_OK || uri == null) return
        requireContext().contentResolver.query(
            uri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Columns 0 and 1 follow the projection order: _ID, then DISPLAY_NAME.
                contactId = cursor.getInt(0)
                val contactName = cursor.getString(1).orEmpty()
                val binding = binding ?: return
                binding.tvContact.text = contactName
                // A typed name wins. Typing "Ann" and picking "Ann Lee" shows "Ann Lee" as the
                // contact but keeps "Ann" as the name.
                if (binding.edtName.text.isNullOrBlank()) binding.edtName.setText(contactName)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The contacts picker opens only when the first permission in the request was granted.
        if (requestCode == 233 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 232)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
