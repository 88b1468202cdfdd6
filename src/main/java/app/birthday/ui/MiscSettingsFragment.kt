/*
 * Bottom sheet that lets the user choose where zodiac signs and days-left counts appear: home
 * screen, profile screen and widget. onViewCreated first loads each chip's checked state from its
 * stored preference and then attaches the listeners. Dismissing the sheet refreshes the home
 * activity's list adapter.
 */
package app.birthday.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalteno.fbbirthdayfetcher.databinding.FragmentMiscSettingsBinding
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import prefs.PrefKey

class MiscSettingsFragment : BindingBottomSheetFragment<FragmentMiscSettingsBinding>(BindingInflater) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // States are set before any listener is attached, so restoring them does not fire a
            // listener callback.
            chipHomeScreen.isChecked = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.get(false)
            chipProfileScreen.isChecked = PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.get(false)
            chipWidget.isChecked = PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)

            chipDaysInHS.isChecked = PrefKey.DAYS_LEFT_ON_HOME_SCREEN.get(false)
            chipDaysInPS.isChecked = PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.get(false)
            chipDaysInWidget.isChecked = PrefKey.DAYS_LEFT_ON_WIDGET.get(false)

            chipHomeScreen.setOnCheckedChangeListener(HomeOrProfileToggleListener(0))
            chipProfileScreen.setOnCheckedChangeListener(ToggleCheckListener(1))
            chipWidget.setOnCheckedChangeListener(ZodiacWidgetToggleListener())

            chipDaysInHS.setOnCheckedChangeListener(DaysLeftHomeToggleListener())
            chipDaysInPS.setOnCheckedChangeListener(HomeOrProfileToggleListener(1))
            chipDaysInWidget.setOnCheckedChangeListener(ToggleCheckListener(2))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The refresh happens only when the sheet is hosted by HomeActivity; notifyDataSetChanged
        // rebinds every visible row after the sheet closes.
        if (activity is HomeActivity) {
            (activity as HomeActivity).adapter.notifyDataSetChanged()
        }
    }

    /**
     * This object is handed to the base class as its inflater function and delegates to the
     * generated binding's inflate.
     */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMiscSettingsBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMiscSettingsBinding =
            FragmentMiscSettingsBinding.inflate(inflater, parent, attachToParent)
    }

}
