/*
 * Builds the non-cancelable loading dialog with a "Please wait" text argument. HomeActivity
 * creates it lazily and reuses it.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.os.Bundle
import app.loadingdialog.LoadingDialogFragment

object LoadingDialogFactory {

    fun create(): LoadingDialogFragment {
        return LoadingDialogFragment().apply {
            arguments = Bundle().apply { putString("text","Please wait") }
            isCancelable = false
        }
    }
}
