/*
 * Runs the home screen: a RecyclerView of stored birthdays with a search bar, a filter, a bottom
 * bar, and the re-sync and in-app update flows. On creation it asks for contact access, and once
 * that question is settled initBirthdayList wires the adapter and, for a logged-in user with a
 * saved name, observes the repository's birthdays through HomeBirthdaysCallback. A re-sync goes
 * through showLoadingDialog, which disables controls and chains a language-change fragment into a
 * fetching fragment. showBirthdays replaces the adapter's list, dismisses the loading dialog and
 * reveals the hidden controls. Both coroutine scopes share one job that is cancelled in onDestroy,
 * and the update listener is registered in onStart and removed in onStop.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.customViews.Scroller
import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding
import app.birthday.BindingActivity
import app.birthday.HomeBirthdaysCallback
import app.birthday.HomeItemListener
import app.birthday.HomeSearchTransitionListener
import app.birthday.AppUpdateCompleteHandler
import app.birthday.AppUpdateStateHandler
import app.birthday.BirthdayCountObserver
import app.birthday.HomeDialogClickListener
import app.birthday.DailyReminderDisabler
import app.birthday.HomeActionClickListener
import app.birthday.HomeMenuClickListener
import app.birthday.AppUpdateInstallListener
import app.birthday.ConditionalRefreshRunnable
import app.birthday.HomeSearchTextWatcher
import app.birthday.fetch.BirthdayFetchingFragment
import app.birthday.fetch.FacebookProfileFragment
import app.birthday.fetch.LanguageChangeFragment
import app.birthday.ui.NotificationFragment
import app.birthday.fetch.RemoveLanguageFragmentAction
import birthday.repository.BDayFlow
import app.date.InAppReviewChecker
import app.date.dpToPx
import app.date.getCurrentUserId
import app.date.isIgnoringBatteryOptimizations
import app.date.isLoggedIn
import app.date.loadConfig
import app.date.runDelayed
import app.filter.FilterFragment
import app.listener.SearchPermissionOrDismissClickListener
import animation.ClickAdapter
import app.loadingdialog.ScrollerScrollListener
import app.model.BirthdayEntry
import app.model.BirthdayItem
import app.adapter.BirthdayListAdapter
import app.viewholder.BirthdayViewHolder
import app.viewholder.CompactBirthdayViewHolder
import app.viewholder.FocusEditTextAnimationListener
import app.viewholder.FocusEditTextCompactAnimationListener
import utils.setVisible
import logging.Logger
import prefs.PrefKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HomeActivity : BindingActivity<ActivityHomeBinding>(HomeActivityBindingInflater) {

    companion object{

        @JvmStatic
        fun setFilterDotVisible(activity: HomeActivity,isVisible:Boolean) {
            activity.binding.clBottomBar.imgFilterDot.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun scrollToTop(activity: HomeActivity) {
            activity.binding.rvBdays.scrollToPosition(0)
        }

        @JvmStatic
        @JvmOverloads
        fun showBirthdays(activity: HomeActivity,
                          newList: ArrayList<BirthdayItem>,
                          animate: Boolean = false,
                          isForcedScroll: Boolean = false) {
            Logger.debug(activity, "HomeActivity", "list size = ${newList.size}")
            activity.adapter.run {
                val tmpList = ArrayList(newList)
                items = tmpList
                // ConditionalRefreshRunnable is passed as the commit callback of submitList, with
                // isForcedScroll handed through to it.
                val commitCallback = ConditionalRefreshRunnable(activity,isForcedScroll)
                submitList(tmpList,commitCallback)
                // countListener gets the size of every row, while updateTotalCount counts only
                // BirthdayEntry rows. For 5 items of which 3 are entries, 5 is reported here and 3
                // appears on the button.
                countListener(tmpList.size)
            }

            if (animate) {
                (activity.binding.rvBdays.run {
                    val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
                    // notifyDataSetChanged rebinds every row, so the fall animation scheduled next
                    // plays over the whole list.
                    adapter?.notifyDataSetChanged()
                    layoutAnimation = controller
                    scheduleLayoutAnimation()
                })
            }
            // The isAdded check skips dismissal when no fetch dialog is up.
            // dismissAllowingStateLoss avoids an exception if the activity's state has already
            // been saved.
            activity.mainScope.launch {
                if (activity.loadingDialog.isAdded) {
                    activity.loadingDialog.dismissAllowingStateLoss()
                }
            }

            // Reveals the controls that initBirthdayList hid before the first list arrived.
            activity.binding.clBottomBar.imgFilter.isVisible = true
            activity.binding.flSearchBar.clSearchBar.isVisible = true
            activity.binding.btnReSync.isVisible = true
            activity.binding.btnReSync.isEnabled = true
            activity.binding.btnReSync.alpha = 1f
            activity.binding.btnTotalBday.isVisible = true


            activity.updateTotalCount(newList)
        }
    }

    /**
     * Kept so that onStop unregisters the same instance that onStart registered.
     */
    var updateListener: AppUpdateInstallListener? = null
    /**
     * Null when in-app updates are disabled by preference, so every use goes through a safe call.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Assigned only in initBirthdayList. Calling showBirthdays before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BirthdayListAdapter
    /**
     * Read by onActivityResult for request 1001. Reading it before any assignment throws, and that
     * method's catch logs the exception.
     */
    lateinit var lastClickViewHolder: RecyclerView.ViewHolder
    val inAppReviewChecker by lazy { InAppReviewChecker(this) }
    /**
     * mainScope and ioScope share this SupervisorJob. Cancelling it in onDestroy stops both scopes
     * together, while a failing child does not cancel its siblings.
     */
    private val job = SupervisorJob()
    @JvmField val mainScope = CoroutineScope(Dispatchers.Main + job)
    @JvmField val ioScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Evaluated once per activity instance. A stored MIN_VERSION_CODE of 61 gives 1, while 60 or
     * the default 0 gives 0. A failed update closes the activity only when the flag is 1.
     */
    @JvmField val forceUpdateFlag = if (PrefKey.MIN_VERSION_CODE.get(0) > 60) 1 else 0
    @JvmField var isInitialized= true

    /**
     * Created on first use, with results going to HomeFilterCallback. showLoadingDialog sets its
     * needsReset.
     */
    val filterFragment by lazy {
        FilterFragment().apply {
            onApply = HomeFilterCallback(this@HomeActivity)
        }
    }

    val notificationFragment by lazy {
        NotificationFragment().also {
            it.onAction = NotificationFragmentObserver(this, it)
        }
    }

    /**
     * Built on the first back press, after layout, so the search bar height used for its offset is
     * the measured one.
     */
    private val exitSnackbar by lazy {
        createExitSnackbar()
    }

    @JvmField var birthdays = ArrayList<BirthdayItem>()

    /**
     * One dialog instance is reused for every fetch, and isLoading and showBirthdays check isAdded
     * on it.
     */
    val loadingDialog by lazy {
        LoadingDialogFactory.create()
    }

    /** The headless page that re-reads the user's name and pictures (profile re-sync). */
    val profileFetchingFragment = lazy {
        FacebookProfileFragment().also {
            it.onProfileFetched = LoginUserDetailsCallback(this, it)
        }
    }

    /** True while the loading dialog of a fetch is up. */
    fun isLoading() = loadingDialog.isAdded

    private fun createExitSnackbar() : Snackbar {
        // Shown for 1000 ms. onBackPressed finishes the activity only if a second press comes
        // while it is still visible.
        val snackbar = Snackbar.make(binding.flSearchBar.clSearchBar, "Press again to exit", 1000).apply {
            setAction("Exit",HomeActionClickListener(this@HomeActivity,2))
        }

        (snackbar.view as Snackbar.SnackbarLayout).translationY = -(binding.flSearchBar.clSearchBar.height + 80f)
        return snackbar
    }

    fun loadCoverPic() {
        Glide.with(this).load(PrefKey.COVER_PIC_URL.get("")).into(binding.imgCoverPic)
    }

    fun loadProfilePic() {
        Glide.with(this).load(PrefKey.PROFILE_PIC_URL.get(""))
            .apply(RequestOptions().circleCrop())
            .into(binding.imgProfPic)
    }

    fun showUpdateReadySnackbar() {
        // Indefinite, so the message stays until it is dismissed or its Restart action is tapped.
        // It is lifted by the search bar height plus 80 px.
        val snackbar = Snackbar.make(binding.root, "Update is ready", Snackbar.LENGTH_INDEFINITE).apply {
            setAction("Restart",HomeMenuClickListener(this@HomeActivity,2))
        }
        (snackbar.view as Snackbar.SnackbarLayout).translationY = -(binding.flSearchBar.clSearchBar.height + 80f)
        snackbar.show()
    }

    /**
     * An exception from either request branch is logged rather than propagated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            when (requestCode) {
                // Request 1001 fades out the last clicked row's picture. The listener is chosen by
                // holder type and receives the search field for when the fade ends.
                1001 -> {
                    val vh = lastClickViewHolder
                    if (vh is CompactBirthdayViewHolder) {
                        val editText = binding.flSearchBar.edtSearch
                        vh.binding.picView.animate().alpha(0f)
                                .setListener(FocusEditTextCompactAnimationListener(vh,editText))
                    } else if (vh is BirthdayViewHolder) {
                        val editText = binding.flSearchBar.edtSearch
                        vh.binding.picView.animate().alpha(0f).setListener(FocusEditTextAnimationListener(vh,editText))
                    }
                }
                1002 -> {
                    // A non-OK result for request 1002 closes the activity only when
                    // forceUpdateFlag is 1. The failure is logged in either case.
                    if (resultCode != RESULT_OK) {
                        if(forceUpdateFlag==1){
                            finish()
                        }
                        Logger.info(this@HomeActivity, this::class.java.simpleName, "Update Failed")
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(this, e)
        }
    }

    override fun onBackPressed() {
        // The first press shows the exit snackbar, and a press while it is still shown finishes
        // the activity.
        if (exitSnackbar.isShown) {
            finish()
        } else {
            exitSnackbar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the launching intent carried extras. The profile picture then takes its
        // shared-element transition name from the profPicTransition extra.
        intent.extras?.apply {
            window.setAllowEnterTransitionOverlap(true)
            binding.imgProfPic.transitionName = intent.getStringExtra("profPicTransition")
        }

        // Crash reports are keyed by the stored name and the user id joined with an underscore.
        val uniqueUserName = "${PrefKey.USER_NAME.get("")}_${getCurrentUserId()}"
        FirebaseCrashlytics.getInstance().setUserId(uniqueUserName)

        val permission = Manifest.permission.READ_CONTACTS
        val hasContactPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        // Without contact permission, list setup waits for onRequestPermissionsResult, which calls
        // initBirthdayList whether or not access is granted.
        if (!hasContactPermission) ActivityCompat.requestPermissions(this, arrayOf(permission), 1003)
        else initBirthdayList()

        binding.imgRefreshProfPic.setOnClickListener(HomeActionClickListener(this,0))
        binding.clBottomBar.imgSettings.setOnClickListener(HomeMenuClickListener(this,0))
        binding.clBottomBar.imgFilter.setOnClickListener(ClickAdapter(2,this))
        binding.flSearchBar.imgSearchIcon.setOnClickListener(SearchPermissionOrDismissClickListener(2,this))
        binding.flSearchBar.imgCancelIcon.setOnClickListener(
            HomeActionClickListener(this,1)
        )
        binding.flSearchBar.edtSearch.addTextChangedListener(HomeSearchTextWatcher(this))
        binding.flSearchBar.clSearchBar.layoutTransition.addTransitionListener(HomeSearchTransitionListener(this))
        binding.btnReSync.setOnClickListener(HomeMenuClickListener(this,1))
        attachScroller(binding.scroller)

        // The update manager exists only when ENABLE_IN_APP_UPDATE is on, which is the default.
        // The start, resume and stop hooks skip update work while it is null.
        if (PrefKey.ENABLE_IN_APP_UPDATE.get(true)) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext?: this)
            val infoTask = appUpdateManager?.appUpdateInfo
            infoTask?.addOnSuccessListener(AppUpdateCompleteHandler(this))
        }

        // The battery warning needs API 23 or later. It appears only when daily reminders are on
        // and the app is not exempt from battery optimizations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PrefKey.DAILY_REMINDER_ENABLED.get(false) && !isIgnoringBatteryOptimizations) {
                val adBuilder = MaterialAlertDialogBuilder(this@HomeActivity)
                adBuilder.setTitle("Warning")
                adBuilder.setMessage(loadConfig().errorText)
                adBuilder.setPositiveButton("Turn Off",HomeDialogClickListener(this))
                adBuilder.setNegativeButton("Ignore",DailyReminderDisabler())
                adBuilder.show()
            }
        }

        inAppReviewChecker.checkAndShowInAppReview()
    }

    // links the fast scroller to the birthday list
    private fun attachScroller(scroller: Scroller) {
        scroller.recyclerView = binding.rvBdays
        binding.rvBdays.addOnScrollListener(ScrollerScrollListener(scroller, Runnable { scroller.hide() }))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1003) {
            // An empty grantResults, as when the request is interrupted, has no first element and
            // counts as a denial.
            if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                val snackbar = Snackbar.make(binding.rvBdays,"You won't be able to directly call or message contacts", Snackbar.LENGTH_SHORT)
                snackbar.view.translationY = -(binding.flSearchBar.clSearchBar.height + 80f)
                snackbar.show()
            }
            // The list is set up on grant and denial alike, and a denial only adds the snackbar.
            initBirthdayList()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches fresh update info and hands it to AppUpdateStateHandler. A failure
        // of that task is logged.
        if (PrefKey.ENABLE_IN_APP_UPDATE.get(true)) {
            try {
                Logger.info(this, "AppUpdateService", "known user continue process")
                val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
                appUpdateInfoTask?.run {
                    addOnFailureListener { Logger.logException(this@HomeActivity, it) }
                    addOnSuccessListener(AppUpdateStateHandler(this@HomeActivity))
                }
            } catch (e: Exception) {
                Logger.logException(this,e)
            }
        }
    }

    /**
     * Disables re-sync, filter, settings and search while the dialog is up. It also marks the
     * filter for reset and hides its dot.
     */
    fun showLoadingDialog(){
        loadingDialog.show(supportFragmentManager,"LoadingDialog")
        binding.run {
            clBottomBar.imgFilter.isEnabled = false
            clBottomBar.imgSettings.isEnabled = false
            flSearchBar.imgSearchIcon.isEnabled = false
            btnReSync.isEnabled = false
            filterFragment.needsReset = true
            clBottomBar.imgFilterDot.setVisible(false)
        }
        //when the language change fragment finishes, the fetch task is started by this callback
        supportFragmentManager.run {
            // onComplete is set before the commit, so the callback is in place before the fragment
            // runs. The language fragment is added without a container.
            val languageChangeFragment = LanguageChangeFragment()
            languageChangeFragment.onComplete = RemoveLanguageFragmentAction(this,{
                Logger.debug(this@HomeActivity, "HomeActivity", "LanguageChangeFragment: onComplete")
                // The fetching fragment goes into flContainer under the tag
                // BirthdayFetchingFragment. Its count and list results go to HomeCountCallback and
                // HomeListCallback.
                BirthdayFetchingFragment().apply {
                    onCountFetched = HomeCountCallback(this@HomeActivity)
                    onResults = HomeListCallback(this@HomeActivity)
                }.run {
                    this@HomeActivity.supportFragmentManager.beginTransaction()
                        .add(this@HomeActivity.binding.flContainer.id,this,"BirthdayFetchingFragment").commit()
                }
            },languageChangeFragment)
            beginTransaction().add(languageChangeFragment,"LanguageChangeFragment").commit()
        }
    }

    /**
     * Called from onCreate or onRequestPermissionsResult. Each call builds a new adapter and
     * replaces any earlier one.
     */
    fun initBirthdayList() {
        binding.rvBdays.apply {
            layoutManager = LinearLayoutManager(this@HomeActivity)
            // The activity's adapter property and the RecyclerView share one instance, which
            // showBirthdays later fills.
            this@HomeActivity.adapter =
                BirthdayListAdapter(HomeItemListener(this@HomeActivity)).apply {
                    countListener = BirthdayCountObserver(this@HomeActivity)
                }
            this@apply.adapter = this@HomeActivity.adapter
        }

        attachScroller(binding.scroller)

        // Re-sync, total and search stay hidden until showBirthdays reveals them.
        binding.btnReSync.alpha = 0f
        binding.btnReSync.isEnabled = false
        binding.btnTotalBday.setVisible(false)
        binding.flSearchBar.clSearchBar.setVisible(false)
        binding.clBottomBar.imgFilter.isVisible = true

        // Birthdays are loaded only for a logged-in user with a non-blank stored name.
        if (isLoggedIn() && PrefKey.USER_NAME.get("").isNotBlank()) {
            binding.tvName.text = PrefKey.USER_NAME.get("")
            loadProfilePic()
            loadCoverPic()
            // asLiveData collects on Dispatchers.IO and keeps collecting for 5000 ms after the
            // activity stops observing. A quick stop and restart therefore does not restart the
            // flow.
            BDayFlow(App.repository.allBirthdays)
                .asLiveData(Dispatchers.IO,5000L)
                .observe(this@HomeActivity, HomeBirthdaysCallback(this))

            // After a 2000 ms delay, the menu dot pulses from alpha 1 to 0 over 1000 ms, reversing
            // indefinitely.
            if (PrefKey.SHOW_MENU_DOT.get(false)) runDelayed(2000L) {
                binding.clBottomBar.imgMenuDot.apply {
                    alpha = 1f
                    isEnabled = true
                    clearAnimation()
                    startAnimation(AlphaAnimation(1f, 0f).apply {
                            repeatMode = Animation.REVERSE
                            fillAfter = false
                            repeatCount = Animation.INFINITE
                            duration = 1000
                    })
                }
            }
        }
    }


    fun updateTotalCount(newList: List<BirthdayItem>) {
        // Counts only BirthdayEntry rows, so other item kinds do not inflate the total. A list
        // with 2 entries and 1 other item shows 2.
        binding.btnTotalBday.text = newList.count{it is BirthdayEntry}.toString()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels both scopes, including a pending loading-dialog dismissal.
        job.cancel()
    }

    override fun onStart() {
        super.onStart()
        // A fresh listener is created on each start and stored so that onStop removes exactly it.
        // Registration is skipped while appUpdateManager is null.
        val listener = AppUpdateInstallListener(this@HomeActivity)
        updateListener = listener
        appUpdateManager?.registerListener(listener)
    }

    override fun onStop() {
        super.onStop()
        updateListener?.let { listener ->
            appUpdateManager?.unregisterListener(listener)
        }

    }


    fun isSearchBarOpen() : Boolean{
       // The bar counts as open only when the field is visible and the bar is wider than 54 dp in
       // pixels. A bar at or below that width counts as closed.
       return (binding.flSearchBar.edtSearch.isVisible &&
                binding.flSearchBar.clSearchBar.width> dpToPx(54))
    }


}
