/*
 * Handles taps on the menu bottom sheet, choosing the action by the integer code given at
 * construction. Code 0 opens contact import, code 1 opens the about screen, and any other code
 * opens the add-birthday fragment. Every branch dismisses the sheet.
 */
package app.birthday.ui

import android.content.Intent
import android.view.View
import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity

class MenuClickListener(
    private val fragment: MenuBottomSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.let {
                    // The import screen is started only when the host is a HomeActivity, so that
                    // activity receives the result under request code 1004; the sheet is dismissed
                    // either way.
                    if (it.activity is HomeActivity) {
                        val activity = it.activity as HomeActivity
                        activity.startActivityForResult(
                            Intent(activity, ImportBDayFromContactsActivity::class.java), 1004
                        )
                    }
                }
                fragment.dismiss()
            }

            1 -> {
                fragment.let {
                    it.startActivity(Intent(it.activity, AboutMeActivity::class.java))
                }
                fragment.dismiss()
            }

            else -> {
                fragment.let {
                    // The sheet is dismissed before the transaction, and AddBirthdayFragment is
                    // added by tag alone, with no container id.
                    it.dismiss()
                    val trans = it.parentFragmentManager.beginTransaction()
                    trans.add(AddBirthdayFragment(), "AddBirthdayFragment")
                    trans.commit()
                }
            }
        }
    }
}
