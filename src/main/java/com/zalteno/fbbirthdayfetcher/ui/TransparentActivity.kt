/*
 * Runs one of two flows, chosen by the "viewType" intent extra: a contact-number bottom sheet or a
 * Messenger thread lookup. Intent extras are read lazily, so only the ones the chosen flow touches
 * are cast, and a missing or wrong-typed extra fails at first use. The contact flow picks the
 * WhatsApp list or the plain list and finishes when the sheet calls back. The Messenger flow dims
 * the window and adds a viewless lookup fragment. On its callback the flow stores the returned id
 * as the birthday's label, opens Messenger, saves on the IO scope and refreshes widgets.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.birthday.BindingActivity
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.databinding.ActivityTransparentBinding
import app.model.BirthdayEntry as BDay
import app.model.LabelFlag as Contact
import app.birthday.ui.ContactNumberBottomSheet
import app.birthday.ui.ContactNumberFragment
import utils.setVisible
import app.birthday.fetch.MessageThreadFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.date.openMessengerProfile
import app.date.updateWidgets

class TransparentActivity : BindingActivity<ActivityTransparentBinding>(ActivityTransparentBinding::inflate) {

    private val birthday by lazy {
        intent.getSerializableExtra("bDay") as BDay
    }
    private val contactViewType by lazy {
        intent.getSerializableExtra("contactViewType") as ContactNumberFragment.ViewType
    }
    private val contactList by lazy {
        intent.getSerializableExtra("contactList") as ArrayList<Contact>
    }
    private val wpContactList by lazy {
        intent.getSerializableExtra("wpContactList") as ArrayList<Contact>
    }
    private val viewType by lazy { intent.getSerializableExtra("viewType") as ViewType }
    /**
     * The save from the Messenger callback runs here, on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (viewType) {
            ViewType.CONTACT -> {
                // The WHATSAPP view type shows the WhatsApp numbers, and every other type gets the
                // plain contact list.
                val list = if (ContactNumberFragment.ViewType.WHATSAPP == contactViewType) {
                    wpContactList
                } else {
                    contactList
                }
                ContactNumberBottomSheet.newInstance(
                    birthday, contactViewType, list
                ) { finish() }.show(supportFragmentManager, "ContactNumberBottomSheetFragment")
            }
            ViewType.MESSENGER -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.5f)
                with(binding) {
                    loading.visibility = View.VISIBLE
                    supportFragmentManager.beginTransaction().apply {
                        // The callback runs once the lookup yields a user id. finish() is called
                        // first, yet the remaining steps still run within this call.
                        val frag = MessageThreadFragment.create(birthday) { userId, fragment ->
                            finish()
                            birthday.label = userId
                            openMessengerProfile(userId)
                            scope.launch {
                                App.repository.saveBirthday(birthday)
                            }
                            updateWidgets()
                            supportFragmentManager.beginTransaction().run {
                                remove(fragment)
                                commit()
                            }
                            binding.loading.setVisible(false)
                        }
                        // The fragment is added without a container, so it has no view in the
                        // layout. The loading indicator stays visible until the callback hides it.
                        add(
                            NO_CONTAINER_ID,
                            frag,
                            "FacebookIdFetchingFragment"
                        )
                        commit()
                    }
                    btnCancel.setOnClickListener {
                        finish()
                    }
                }
            }
        }
        // Runs for both view types right after setup, whether or not any callback has fired.
        updateWidgets()
    }

    override fun onBackPressed() {
        // Back navigation is intentionally ignored on this screen
    }

    companion object {
        private const val NO_CONTAINER_ID = 0
    }

    enum class ViewType {
        CONTACT,
        MESSENGER
    }
}
