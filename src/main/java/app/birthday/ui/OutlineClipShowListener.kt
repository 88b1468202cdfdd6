/*
 * Does the same show-time setup as BottomSheetShowListener but leaves the peek height alone. It
 * finds the sheet container in the held dialog's window, clips it to ClipOutlineProvider's outline
 * and requests layout from the coordinator's parent.
 */
package app.birthday.ui

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.date.ClipOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalteno.fbbirthdayfetcher.R

class OutlineClipShowListener(dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    val dialog: Dialog = dialog

    override fun onShow(dialog: DialogInterface) {
        // When the dialog has no window yet, no setup is done.
        if (this.dialog.window != null) {
            val bottomSheet =
                this.dialog.window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val coordinatorLayout =
                bottomSheet.parent as CoordinatorLayout
            bottomSheet.outlineProvider = ClipOutlineProvider()
            bottomSheet.clipToOutline = true
            coordinatorLayout.parent.requestLayout()
        }
    }
}
