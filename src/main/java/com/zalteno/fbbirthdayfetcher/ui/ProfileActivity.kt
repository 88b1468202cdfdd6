/*
 * Shows one birthday entry taken from the launching intent and lets the user link a contact, flag
 * the entry as hidden, and set or clear a reminder. refreshViews rebuilds every field from bDay
 * and runs on create, on each resume and after a contact link changes. Each edit goes through
 * updateItem, which stamps creationTime, saves on an IO coroutine and refreshes widgets. Contact
 * numbers appear in a ContactNumberFragment; when there are none, updateContactsMessage builds a
 * clickable hint instead. Activity results and permission answers are dispatched by request code,
 * and click handling is delegated to listener objects that receive this activity.
 */
package com.zalteno.fbbirthdayfetcher.ui

import app.birthday.ActionClickListener
import app.birthday.BindingActivity
import app.birthday.ProfileActionClickListener
import app.birthday.ProfileDefaultClickListener
import app.birthday.ProfileMenuClickListener
import app.birthday.ProfileNoOpClickListener
import app.birthday.ProfileOptionClickListener
import app.birthday.ProfileUnlinkLongClickListener
import app.birthday.SwitchCheckListener
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.transition.AutoTransition
import android.view.View
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.databinding.ActivityProfileBinding
import app.date.createContactIntent
import app.date.findContactId
import app.date.getContacts
import logging.Logger.logException
import app.birthday.ui.DefaultMessageProvider as ContactClickHandler
import app.birthday.ui.ContactNumberFragment
import app.birthday.ui.ReminderSettingsFragment
import app.birthday.ui.ContactNumberFragment.ViewType as ContactViewType
import app.birthday.ui.ReminderSettingsFragment.ReminderType as ReminderViewType
import helpers.AvatarLoadListener
import helpers.BackDismissHelper
import app.date.getZodiacSign
import app.date.isSameDayMonth
import app.date.runDelayed
import app.date.updateWidgets
import app.date.VibrationHelper.vibrate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.BirthdayEntry
import app.model.LabelFlag
import prefs.PrefKey
import utils.cancelReminder
import utils.createReminder
import utils.isPast
import utils.setVisible
import utils.shouldShowRationale
import zodiac.getImageRes
import zodiac.getName

/**
 * Views come from ActivityProfileBinding, which BindingActivity inflates and exposes as binding.
 */
class ProfileActivity : BindingActivity<ActivityProfileBinding>(ActivityProfileBinding::inflate) {

    /**
     * The intent extra is read once, on first access, and must be a serializable BirthdayEntry or
     * the cast throws. Because every later access returns this same instance, changes to count,
     * notifyAt or creationTime persist for the activity's life, and updateItem saves exactly that
     * instance.
     */
    private val bDayLazy = lazy { intent.getSerializableExtra("bDay") as BirthdayEntry }
    /**
     * When true, onCreate may require the lock screen and skips both swipe-to-dismiss and the
     * shared-element setup.
     */
    private val fromWidgetLazy = lazy { intent.getBooleanExtra("fromWidget", false) }

    /**
     * This is the parent of every coroutine started by scope; onDestroy cancels it, and that stops
     * any write still running.
     */
    private val job = Job()

    /**
     * Repository writes from updateItem run here, off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + job)

    val bDay: BirthdayEntry get() = bDayLazy.value

    /**
     * This method is called repeatedly: from onCreate, from onResume and after a contact is
     * linked. Every step therefore sets both the shown and the hidden state explicitly instead of
     * assuming the layout defaults.
     */
    fun refreshViews() {

        // Custom entries hide the profile and message actions.
        if (bDay.isCustom) {
            binding.tvViewProfile.setVisible(false)
            binding.tvMessage.setVisible(false)
        } else {
            binding.tvViewProfile.visibility = VISIBLE
            binding.tvMessage.visibility = VISIBLE
        }

        bDay.loadAvatar(binding.imgProfPic)
        // Posting the runnable makes it run from the message queue once the view is attached, not
        // during this call.
        binding.tvName.post(
            NameAnimationRunnable(
                textView = binding.tvName,
                activity = this
            )
        )
        binding.tvBday.text = BirthdayEntry.formatDisplayDate(bDay, false, false, 3)


        val name = bDay.name

        // When count still equals defaultId (0), the code looks up a contact by name. For example,
        // with count 0 and findContactId returning 57, count becomes 57, the entry is saved and
        // getContacts(57) is queried. A result of 0 or less leaves count unchanged and produces an
        // empty list.
        val id = if (bDay.count == defaultId) {
            val contactId = name.findContactId()
            if (contactId > 0) {
                bDay.count = contactId
                updateItem()
            }
            contactId
        } else bDay.count

        // A non-positive id skips the query, and the resulting empty list later triggers the
        // no-contact message.
        val contacts = if (id > 0) id.getContacts() else arrayListOf()

        if (contacts.isNotEmpty()) {
            binding.tvPhoneHeader.visibility = VISIBLE

            contacts.let { contactList ->
                runDelayed(300) {
                    // The commit runs after a delay, so allowStateLoss keeps it from throwing if
                    // the activity has already saved its state.
                    supportFragmentManager.commit(allowStateLoss = true) {
                        // Using replace with a fixed tag means repeated refreshes swap the
                        // fragment instead of stacking copies.
                        replace(
                            R.id.flContactsContainer,
                            ContactNumberFragment.newInstance(
                                bDay,
                                contactList,
                                ContactViewType.ALL,
                                ContactClickHandler.INSTANCE
                            ),
                            "ContactNumberFragment"
                        )
                    }
                }
            }
        } else binding.tvPhoneHeader.setVisible(false)

        // This is called for non-empty lists too, because it hides the hint and also performs the
        // permission check.
        updateContactsMessage(contacts)

        // The label switches as soon as a positive contact id is stored in count.
        binding.tvLinkContact.text = if (bDay.count > 0) "Change Link" else "Link Contact"

        // From the second refresh on, the checked-change listener is attached, so setting a
        // different value here also fires SwitchCheckListener.
        binding.tbFav.isChecked = bDay.hidden

        // A positive notifyAt means a reminder exists.
        binding.tvReminder.isSelected = bDay.notifyAt > 0

        if (PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.get(false)) {
            val sign = getZodiacSign(bDay.calendar)
            binding.imgZodiac.visibility = VISIBLE
            binding.tvZodiac.visibility = VISIBLE
            binding.imgZodiac.setImageResource(sign.getImageRes())
            binding.tvZodiac.text = sign.getName()
        } else {
            binding.imgZodiac.setVisible(false)
            binding.tvZodiac.setVisible(false)
        }

        // The days-left text is hidden when isSameDayMonth matches the entry's calendar, even if
        // the preference is on.
        if (PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.get(false) && isSameDayMonth(bDay.calendar).not()) {
            binding.tvDaysLeft.visibility = VISIBLE
            binding.tvDaysLeft.text = bDay.getDaysLeftText()
        } else {
            binding.tvDaysLeft.setVisible(false)
        }
    }

    /**
     * Every save overwrites creationTime with the current time. updateWidgets is called
     * immediately and does not wait for the launched repository write.
     */
    fun updateItem() {
        bDay.creationTime = System.currentTimeMillis()
        scope.launch {
            App.repository.update(bDay)
        }
        updateWidgets()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 232 returns a contact URI; the first row's _ID becomes the link stored in count.
        if (requestCode == 232 && resultCode == RESULT_OK && data != null) {
            try {
                val contactData = data.data

                contactData?.also { uri ->
                    val cursor = contentResolver.query(uri, null, null, null, null)

                    cursor?.also { row ->
                        row.moveToFirst()
                        val id = row.getInt(row.getColumnIndex(ContactsContract.Contacts._ID))

                        // Only a positive id replaces the link; refreshViews then rebuilds the
                        // contact list for it.
                        if (id > 0) {
                            bDay.count = id
                            updateItem()
                            refreshViews()
                        }

                        row.close()
                    }
                }

            } catch (e: Exception) {
                // Any failure while reading the result is logged, and the entry is left as it was.
                logException(e)
            }

        } else if (requestCode == 233) refreshViews()
        else if (requestCode == 234 && resultCode != 101) finish()
        else if (requestCode == 236) {
            // This runs after returning from contact creation. Resetting count to defaultId,
            // without saving, makes the refreshViews in onResume search by name again and pick up
            // the new contact.
            bDay.count = defaultId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If PIN_ENABLED is set, the lock screen is started with request 234, and onActivityResult
        // finishes this activity unless the result code is 101.
        if (fromWidgetLazy.value) {
            if (PrefKey.PIN_ENABLED.get(false)) {
                startActivityForResult(
                    Intent(this, LockActivity::class.java).putExtra("type", LockActivity.Type.LOCK),
                    234
                )
            }
            binding.imgClose.setImageResource(R.drawable.ic_round_close_24)
            window.statusBarColor = ContextCompat.getColor(this, R.color.baseColorPrimary)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.baseColorPrimary)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            binding.imgClose.setImageResource(R.drawable.ic_arrow_down_black_24dp)
            // The helper makes the root dismissible; dismissing vibrates and finishes with the
            // exit transition.
            BackDismissHelper(binding.clRoot, onDismiss = {
                vibrate()
                finishAfterTransition()
            })

            // Transition names are copied from the extras so shared elements match the launching
            // screen. The zodiac and days-left names are applied only when those preferences are
            // on, mirroring their visibility in refreshViews.
            if (intent.extras != null) {

                window.sharedElementEnterTransition = AutoTransition()
                window.allowEnterTransitionOverlap = true
                binding.imgProfPic.transitionName = intent.extras?.getString("transitionPic")
                binding.tvName.transitionName = intent.extras?.getString("transitionName")
                binding.tvBday.transitionName = intent.extras?.getString("transitionBday")
                binding.clRoot.transitionName = intent.extras?.getString("transitionRoot")
                binding.imgClose.transitionName = intent.extras?.getString("transitionPlus")

                if (PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.get(false)) {
                    binding.imgZodiac.transitionName =
                        intent.extras?.getString("transitionZodiacImage")
                    binding.tvZodiac.transitionName =
                        intent.extras?.getString("transitionZodiacText")
                }

                if (PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.get(false)) {
                    binding.tvDaysLeft.transitionName =
                        intent.extras?.getString("transitionDaysLeft")
                }

                binding.tbFav.transitionName =
                    intent.extras?.getString("transitionFav")
            }

        }

        // This runs before any listener is attached, so the initial tbFav state does not fire
        // SwitchCheckListener.
        refreshViews()

        // The same listener types are bound to several views, each with a different index.
        binding.imgClose.setOnClickListener(ProfileActionClickListener(this, 0))

        binding.loading.setOnClickListener(ProfileNoOpClickListener())

        binding.tvViewProfile.setOnClickListener(ProfileOptionClickListener(this, 0))

        binding.tvMessage.setOnClickListener(ProfileMenuClickListener(this, 0))

        binding.tvLinkContact.setOnClickListener(ProfileActionClickListener(this, 1))

        binding.tvLinkContact.setOnLongClickListener(ProfileUnlinkLongClickListener(this))

        binding.tbFav.setOnCheckedChangeListener(SwitchCheckListener(this, 1))

        binding.tvReminder.setOnClickListener(ProfileMenuClickListener(this, 1))

        binding.imgDelete.setOnClickListener(ProfileActionClickListener(this, 2))

        binding.tvShare.setOnClickListener(ActionClickListener(1, this))

    }

    /**
     * With per-event reminders on, a settings fragment collects the values. Its callback delivers
     * days, hr, min in that order, and they are reordered to match saveReminder's parameters.
     * Otherwise -1 is passed for all three values.
     */
    fun showReminderSettings() {
        if (PrefKey.PER_EVENT_REMINDER.get(false)) {
            supportFragmentManager.commit {

                add(
                    ReminderSettingsFragment.newInstance(
                        ReminderViewType.FromProfile,
                        { days, hr, min ->
                            saveReminder(hr, min, days)
                        }),
                    "ReminderSettingsFragmen"
                )
            }
        } else saveReminder(-1, -1, -1)
    }

    /**
     * A reminder is created only when none exists (notifyAt is 0). Only a positive stamp from
     * createReminder is stored and saved; any other result changes nothing.
     */
    fun saveReminder(hour: Int, minutes: Int, days: Int) {
        if (bDay.notifyAt == 0L) {
            val stamp = createReminder(
                bDay,
                hour, minutes, days
            )
            if (stamp > 0) {
                binding.tvReminder.isSelected = true
                bDay.notifyAt = stamp
                updateItem()
            }
        }
    }

    /**
     * This acts only when a reminder exists and isPast reports true for its stamp. In that case it
     * cancels the reminder, clears notifyAt and saves.
     */
    fun clearReminder() {
        if (bDay.notifyAt > 0 && bDay.notifyAt.isPast()) {
            binding.tvReminder.isSelected = false
            cancelReminder(bDay.notifyAt)
            bDay.notifyAt = 0L
            updateItem()
        }
    }

    /**
     * With no contacts, the message gets two bold clickable phrases; with contacts, it is hidden.
     * In either case, a missing READ_CONTACTS permission then overrides the message.
     */
    fun updateContactsMessage(contacts: List<LabelFlag>) {
        if (contacts.isEmpty()) {
            val message = "No contact found. Manually link contact\nor Create a new contact"

            binding.tvNoContact.visibility = VISIBLE

            val spannable = SpannableString(
                message
            )

            val link = "Manually link contact"
            // Each phrase occurs once in the message, so indexOf finds it. "Manually link contact"
            // spans 18 to 39, and "Create a new contact" spans 43 to 63, the end of the text.
            val startPos = spannable.indexOf(string = link)
            val endPos = startPos + link.length

            val link2 = "Create a new contact"
            val startPos2 = spannable.indexOf(string = link2)
            val endPos2 = startPos2 + link2.length

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // This reuses tvLinkContact's own click listener instead of repeating the
                        // linking logic.
                        binding.tvLinkContact.performClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super applies the default link styling. The lines after it replace the
                        // colours, so the phrase keeps baseColorWhite80 instead of the link
                        // colour.
                        super.updateDrawState(ds)
                        ds.bgColor = Color.TRANSPARENT
                        ds.linkColor = Color.TRANSPARENT
                        ds.color = ContextCompat.getColor(this@ProfileActivity, R.color.baseColorWhite80)
                    }
                },
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos2,
                endPos2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val activity = this@ProfileActivity
                        val item = activity.bDay
                        // Without a picture URL, the contact-creation intent opens at once with
                        // request 236. With a URL, the image is first downloaded as a file.
                        if (item.profilePicUrl.isBlank()) {
                            activity.startActivityForResult(createContactIntent(item, null), 236)
                        } else {
                            // Fetch the profile picture as a file first; the listener continues from there
                            Glide.with(activity)
                                .asFile()
                                .load(item.profilePicUrl)
                                .listener(AvatarLoadListener(activity, item))
                                .submit()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.bgColor = Color.TRANSPARENT
                        ds.linkColor = Color.TRANSPARENT
                        ds.color = ContextCompat.getColor(this@ProfileActivity, R.color.baseColorWhite80)
                    }
                },
                startPos2,
                endPos2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // ClickableSpan clicks are delivered only when LinkMovementMethod is set on the
            // TextView.
            binding.tvNoContact.movementMethod = LinkMovementMethod.getInstance()
            binding.tvNoContact.text = spannable
        } else binding.tvNoContact.setVisible(false)
        if (ContextCompat.checkSelfPermission(
                App.context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvNoContact.visibility = VISIBLE
            // On API 24 and above, the overload with a mode flag is used; older versions use the
            // single-argument form.
            binding.tvNoContact.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(
                    "Contacts permission not granted. <u>Grant permission?</u>",
                    Html.FROM_HTML_MODE_LEGACY
                ) else
                Html.fromHtml("Contacts permission not granted. <u>Grant permission?</u>")
            // The click listener goes on the whole view, because the permission prompt has no
            // spans.
            binding.tvNoContact.setOnClickListener(
                ProfileOptionClickListener(
                    this,
                    1
                )
            )
        }

    }

    override fun onBackPressed() {
        // Finishing with the transition lets the shared elements animate back to the launching
        // screen.
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job cancels every coroutine started through scope.
        job.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {

        // Each entry in grantResults is handled separately, so the action runs once per result.
        when (requestCode) {
            233 -> {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        // A granted permission retries linking through the same click path that
                        // requested it.
                        binding.tvLinkContact.performClick()
                    } else {
                        val snackBar =
                            Snackbar.make(binding.clRoot, "Contacts permission denied", Snackbar.LENGTH_SHORT)
                        snackBar.setAction(
                            "Grant",
                            ProfileMenuClickListener(this, 2)
                        )
                        snackBar.show()
                    }
                }
            }
            // If permission is granted, the reminder flow continues.
            235 -> {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        showReminderSettings()
                    } else {
                        // Both branches show the same message; only the second adds a Grant
                        // action.
                        if (shouldShowRationale()) {
                            val snackBar = Snackbar.make(
                                binding.clRoot,
                                getString(R.string.calendar_permission_error_message),
                                Snackbar.LENGTH_LONG
                            )
                            snackBar.show()
                        } else {
                            val snackBar = Snackbar.make(
                                binding.clRoot,
                                getString(R.string.calendar_permission_error_message),
                                Snackbar.LENGTH_LONG
                            )
                            snackBar.setAction(
                                "Grant",
                                ProfileDefaultClickListener()
                            )
                            snackBar.show()
                        }
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    companion object {
        /**
         * A count of 0 means no contact is linked. refreshViews then tries a name lookup, and
         * request 236 resets count to this value.
         */
        const val defaultId = 0
    }
}
