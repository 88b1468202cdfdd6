/*
 * Checks, under Robolectric, the contact-number sheet that TransparentActivity shows when it is
 * started with a birthday, a list of numbers and the MESSAGE view type. The test builds that
 * intent and idles the main looper so the sheet gets added. It then reads the sheet's message
 * field and lays out its number list by hand. Last, it clicks a row and reads the SMS intent that
 * the shadow application recorded.
 */
package app.birthday.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.BirthdayEntry
import app.model.LabelFlag
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.ui.TransparentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefKey
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ContactNumberBottomSheetTest {

    @Test
    fun messagePickerListsNumbersForSmsAndSendsTheSheetsMessage() {
        val app = RuntimeEnvironment.getApplication()
        // The @name placeholder is expected to be replaced with the entry's name, which gives the
        // text asserted below.
        PrefKey.DEFAULT_MESSAGE.set("Happy birthday @name!")
        val bDay = BirthdayEntry("ann", "Ann", "", "", Calendar.getInstance().timeInMillis)
        // as the widget's SMS button opens it for a person with two numbers
        val intent = Intent(app, TransparentActivity::class.java).putExtra("bDay", bDay)
            .putExtra("contactList", arrayListOf(LabelFlag("+1 555 0100", false), LabelFlag("+1 555 0199", true)))
            .putExtra("contactViewType", ContactNumberFragment.ViewType.MESSAGE)
            .putExtra("viewType", TransparentActivity.ViewType.CONTACT)
        val activity = Robolectric.buildActivity(TransparentActivity::class.java, intent).setup().get()
        // Fragment transactions posted during setup() only run once the paused main looper is
        // idled; without this the tag lookup returns null.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("ContactNumberBottomSheetFragment") as ContactNumberBottomSheet
        assertEquals("Happy birthday Ann!", sheet.binding.edtMsg.text.toString())
        // Editing the field after the sheet opened shows that the click sends the field's current
        // text, not the stored default.
        sheet.binding.edtMsg.setText("Many happy returns")
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.rvContactNumber)
        // A RecyclerView creates no view holders until it is measured and laid out; the 1080 by
        // 1000 bounds leave room for both rows, so position 1 has a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // In MESSAGE mode a row shows only its message action, while the WhatsApp and call icons
        // stay hidden.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvMessage).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.imgWhatsApp).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.imgCall).visibility)

        row.performClick()
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Position 1 is the second LabelFlag, so the smsto URI carries that number unchanged,
        // spaces included.
        assertEquals("smsto:+1 555 0199", sms.data.toString())
        assertEquals("Many happy returns", sms.getStringExtra("sms_body"))
    }
}
