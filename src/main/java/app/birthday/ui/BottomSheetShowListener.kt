/*
 * When the dialog is shown, finds the Material bottom sheet container in the held dialog's window
 * and sets its collapsed peek height to 85% of the display height. It also clips the sheet to
 * ClipOutlineProvider's outline and asks the coordinator's parent to lay out again. The window
 * comes from the dialog given at construction, not the onShow argument.
 */
package app.birthday.ui

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.date.ClipOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalteno.fbbirthdayfetcher.R

class BottomSheetShowListener(
    dialog: BottomSheetDialog,
    val fragment: LoginBottomSheetFragment
) : DialogInterface.OnShowListener {

    val dialog: Dialog = dialog

    override fun onShow(dialog: DialogInterface) {
        if (this.dialog.window != null) {
            val bottomSheet =
                this.dialog.window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
            val bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheet)

            // Integer math, so a 2000-pixel display gives 2000 * 85 / 100 = 1700 pixels.
            bottomSheetBehavior.peekHeight =
                fragment.resources.displayMetrics.heightPixels * 85 / 100
            bottomSheet.outlineProvider = ClipOutlineProvider()
            bottomSheet.clipToOutline = true
            coordinatorLayout.parent.requestLayout()
        }
    }
}
