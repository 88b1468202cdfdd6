/*
 * Runs a three-page onboarding screen in a ViewPager with swiping turned off, so the user moves
 * between a contacts-permission page, a login page and a user page only through the Next and Prev
 * controls and the buttons on each page. The activity owns the pager adapter, a main-thread
 * coroutine scope, a result launcher and two lazily built objects, the profile-fetching fragment
 * and the exit snackbar. Helper classes in the package, such as ProfileFetchingAction, reach these
 * through the public fields. The adapter keeps the bindings of the permission and user pages so
 * that permission results and profile loading can update those views after the pages are built. A
 * signed-in user starts on the user page, where loadProfilePic fills in the picture and name, and
 * openHomeScreen hands over to HomeActivity with a shared-element transition.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.core.app.ActivityOptionsCompat;
import compat.CommonExtensions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.adapter.CallOrHourUpClickListener;

import callbacks.PermissionResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.customViews.TypeWriter;

import app.date.CommonUtilsKt;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.util.Pair;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityLoginBinding;
import com.zalteno.fbbirthdayfetcher.databinding.PermissionBinding;
import com.zalteno.fbbirthdayfetcher.databinding.UserBinding;

import app.birthday.fetch.FacebookProfileFragment;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.listener.SearchPermissionOrDismissClickListener;
import animation.ClickAdapter;

import prefs.PrefKey;

import app.birthday.BindingActivity;
import app.birthday.LoginNavClickListener;
import screens.LoginPageChangeListener;
import app.birthday.LoginPagerClickListener;

import androidx.viewbinding.ViewBindings;

import androidx.viewpager.widget.PagerAdapter;
import logging.Logger;
import utils.ViewUtils;

public final class LoginActivity extends BindingActivity<ActivityLoginBinding> {

    /**
     * Main-dispatcher scope with its own Job, cancelled in onDestroy; ProfileFetchingAction
     * launches the page-scroll coroutine in it.
     */
    public final ContextScope coroutineScope;
    /**
     * Registered in the constructor because AndroidX only accepts result-launcher registration
     * before the activity is started; results are delivered to PermissionResultCallback.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Page order matters: index 0 is the permission page, 1 the login page and 2 the user page,
     * and both onCreate and updateNavigationButtons rely on these positions.
     */
    public final Integer[] pageLayouts;
    /**
     * The factory runs on the first getValue(), and every later read returns that same fragment
     * instance.
     */
    public final Lazy profileFetchingFragment;
    /**
     * Built on first use, so getBinding() is only called for it when the user first presses back,
     * not while the constructor runs.
     */
    public final Lazy exitSnackbar;
    public final ViewPagerAdapter pagerAdapter;

    @Override
    public final void onBackPressed() {
        // The first back press shows the snackbar. A second press while it is still shown or
        // queued, within its 1000 ms, finishes the activity.
        if (((Snackbar) this.exitSnackbar.getValue()).isShownOrQueued()) {
            finish();
        } else {
            ((Snackbar) this.exitSnackbar.getValue()).show();
        }
    }

    /**
     * Cancels the scope's job, so no coroutine launched in it outlives the activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null cause cancels the job with a default CancellationException, and this also cancels
        // every coroutine still running in the scope.
        JobKt.cancel(this.coroutineScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
    }

    public LoginActivity() {
        // The inflater singleton builds ActivityLoginBinding from the activity_login layout, and
        // getBinding() returns that binding.
        super(LoginBindingInflater.INSTANCE);
        Job job = JobKt.Job(null);
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // A plain Job combined with the main dispatcher, so coroutines in the scope run on the UI
        // thread, and a failing child cancels the whole scope.
        this.coroutineScope = new ContextScope(CoroutineContext.DefaultImpls.plus(mainDispatcher, job));
        this.pageLayouts = new Integer[]{
                R.layout.permissions_view_pager_item, R.layout.login_view_pager_item, R.layout.user_view_pager_item
        };
        final class ProfileFragmentFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                FacebookProfileFragment fragment = new FacebookProfileFragment();
                LoginActivity activity = LoginActivity.this;
                // The fetched-profile callback is bound to this activity before the fragment is
                // handed out, so every read of the lazy value already carries it.
                fragment.onProfileFetched = new UserDetailsFetchedHandler(activity);
                return fragment;
            }

            public ProfileFragmentFactory() {
                super(0);
            }
        }
        ProfileFragmentFactory fragmentFactory = new ProfileFragmentFactory();
        this.profileFetchingFragment = LazyKt.lazy(fragmentFactory);
        final class ExitSnackbarFactory extends Lambda implements Function0 {
            public ExitSnackbarFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The 1000 ms duration is the window in which a second back press exits rather
                // than showing the snackbar again.
                Snackbar snackbar = Snackbar.make(LoginActivity.this.getBinding().root, "Press again to exit", 1000);
                LoginActivity activity = LoginActivity.this;
                snackbar.setAction("Exit", new ClickAdapter(4, activity));
                return snackbar;
            }
        }
        ExitSnackbarFactory snackbarFactory = new ExitSnackbarFactory();
        this.exitSnackbar = LazyKt.lazy(snackbarFactory);
        this.pagerAdapter = new ViewPagerAdapter();
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(8, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // Clear the transparent flag first
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // Make sure we want to draw system bars

        // Lay out behind the status bar; on API 23+ the icons follow the theme
        View decorView;
        int visibility;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions get just the
        // full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!CommonUtilsKt.isDarkTheme(App.Companion.getContext())) {
                // Light theme - use dark icons
                decorView = window.getDecorView();
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Dark theme - use light icons
                decorView = window.getDecorView();
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
        } else {
            decorView = window.getDecorView();
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(visibility);
        // The transparent colour only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set and FLAG_TRANSLUCENT_STATUS is cleared above.
        window.setStatusBarColor(Color.TRANSPARENT);

        // With swiping off, pages change only through setCurrentItem calls made by the buttons and
        // their listeners.
        this.getBinding().viewPager.setScrollEnabled(false);
        this.getBinding().viewPager.setScrollDurationFactor(4.0);
        this.getBinding().viewPager.setAdapter(this.pagerAdapter);
        // A signed-in user jumps to index 2, the user page, without animation. The page-change
        // listener is attached only afterwards, so it never sees this jump, and the buttons are
        // updated by hand instead.
        if (CommonUtilsKt.isLoggedIn()) {
            this.getBinding().viewPager.setCurrentItem(2, false);
            this.updateNavigationButtons();
        }
        this.getBinding().viewPager.addOnPageChangeListener(new LoginPageChangeListener(this));
        // btnNext and imgPrev get the same listener classes as the login and restore buttons
        // inside the pages, but with argument 0 instead of 1.
        this.getBinding().btnNext.setOnClickListener(new LoginNavClickListener(this, 0));
        this.getBinding().imgPrev.setOnClickListener(new LoginPagerClickListener(this, 0));
        // Setup failures are logged and dropped, so a failing first-run step does not stop
        // onCreate from finishing.
        try {
            if (CommonExtensions.needsSetup()) {
                CommonExtensions.runFirstRunSetup();
            }
        } catch (Exception e) {
            Logger.logException(this, e);
        }
        Log.d("LoginActivity", "onCreate: ");
    }

    /**
     * Next is hidden on the last page and on the login page, which has its own login button. Prev
     * is hidden on page 0 and on the user page. With the three pages, index 0 shows only Next,
     * index 1 only Prev, and index 2 neither.
     */
    public final void updateNavigationButtons() {
        boolean isLastPage = true;
        PagerAdapter adapter = this.getBinding().viewPager.getAdapter();
        // Without an adapter the last-page test is false, and the login-layout check alone decides
        // whether Next shows.
        if (adapter == null) {
            isLastPage = false;
        } else {
            isLastPage = this.getBinding().viewPager.getCurrentItem() == (adapter.getCount() - 1);
        }
        // The current item indexes pageLayouts directly, which relies on the adapter's pages
        // matching that array one to one.
        if (isLastPage || this.pageLayouts[this.getBinding().viewPager.getCurrentItem()].intValue() == R.layout.login_view_pager_item) {
            MaterialTextView btnNext = this.getBinding().btnNext;
            ViewUtils.setVisible(btnNext, false);
        } else {
            MaterialTextView btnNext = this.getBinding().btnNext;
            ViewUtils.show(btnNext);
        }
        if (this.getBinding().viewPager.getCurrentItem() != 0 && this.pageLayouts[this.getBinding().viewPager.getCurrentItem()].intValue() != R.layout.user_view_pager_item) {
            AppCompatImageView imgPrev = this.getBinding().imgPrev;
            ViewUtils.show(imgPrev);
        } else {
            AppCompatImageView imgPrev = this.getBinding().imgPrev;
            ViewUtils.setVisible(imgPrev, false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int respCode, String[] permissions, int[] grantResult) {
        // Request code 1001 is the one this screen handles, and only the first entry of the grant
        // results is read.
        if (respCode != 1001) {
            super.onRequestPermissionsResult(respCode, permissions, grantResult);
            return;
        }
        // An interrupted request delivers empty results; treat it as denied
        if (grantResult.length == 0 || grantResult[0] != PackageManager.PERMISSION_GRANTED) {
            // Needs the permission page to have been instantiated, because getPermissionBinding
            // throws while its binding is unset.
            this.pagerAdapter.getPermissionBinding().tvMessage.setText("You won't be able to directly call or message contacts");
            MaterialTextView message = this.pagerAdapter.getPermissionBinding().tvMessage;
            ViewUtils.show(message);
        } else {
            // After a grant, the page ends in the same state the adapter sets when the permission
            // is already granted as the page is built.
            this.pagerAdapter.getPermissionBinding().btnGrantAccess.setEnabled(false);
            this.pagerAdapter.getPermissionBinding().btnGrantAccess.setText("Access Granted");
            MaterialTextView message = this.pagerAdapter.getPermissionBinding().tvMessage;
            ViewUtils.setVisible(message, false);
        }
    }

    /**
     * Starts HomeActivity with the profile picture as a shared element named transitionProfPic.
     * The same name travels in the profPicTransition extra so the receiving screen can match it.
     * The root view gets a transition name as well.
     */
    public final void openHomeScreen(UserBinding userBinding) {
        Intent intent = new Intent(this, HomeActivity.class);
        userBinding.imgProfPic.setTransitionName("transitionProfPic");
        this.getBinding().root.setTransitionName("transitionRoot");
        View profPic;
        Pair pair = new Pair<>(profPic = userBinding.imgProfPic, profPic.getTransitionName());
        intent.putExtra("profPicTransition", userBinding.imgProfPic.getTransitionName());
        this.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair).toBundle());
        final class FinishAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LoginActivity.this.finishAfterTransition();
                return Unit.INSTANCE;
            }

            public FinishAction() {
                super(0);
            }
        }
        // Finishing waits 1000 ms, so the login screen stays in place while the scene transition
        // starts, and then closes through finishAfterTransition.
        CommonUtilsKt.runDelayed(1000L, new FinishAction());
    }

    /**
     * Static and given the activity explicitly so adapter code can call it with a freshly built
     * user-page binding. It hides the progress bar and loads the stored picture URL as a circle
     * with a 300 ms cross-fade. It then types the stored user name after the greeting and enables
     * both action buttons.
     */
    public static final void loadProfilePic(LoginActivity loginActivity, UserBinding userBinding) {
        ProgressBar progress = userBinding.profPicProgress;
        ViewUtils.setVisible(progress, false);
        RequestManager requestManager = Glide.with(loginActivity);
        // An empty string is the fallback when no picture URL is stored.
        String profilePicUrl = PrefKey.PROFILE_PIC_URL.getString(new String());
        RequestBuilder requestBuilder = requestManager.load(profilePicUrl)
                .apply(RequestOptions.circleCropTransform());
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        transitionOptions.crossFade(300);
        requestBuilder.transition(transitionOptions).into(userBinding.imgProfPic);
        userBinding.tvUserName.setText("Welcome, ");
        userBinding.tvUserName.typeText(PrefKey.USER_NAME.getString(new String()), 0L, 40L);
        userBinding.btnSyncBdays.setEnabled(true);
        // Unlike the restore button, the sync listener gets the binding as well as the activity.
        userBinding.btnSyncBdays.setOnClickListener(new CallOrHourUpClickListener(loginActivity, 1, userBinding));
        userBinding.btnRestore.setEnabled(true);
    }

    // Inner class to manage the ViewPager pages and their bindings
    public final class ViewPagerAdapter extends PagerAdapter {

        /**
         * Both are set in instantiateItem when their pages are built, and stay null until then.
         */
        public UserBinding userBinding;
        public PermissionBinding permissionBinding;

        @Override
        public final int getCount() {
            // The count follows pageLayouts, so adding a layout to that array adds a page.
            return LoginActivity.this.pageLayouts.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so matching a view to its
            // key is plain equality.
            return Intrinsics.areEqual(view, object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false; each branch adds the view to the container itself
            // before returning it, as PagerAdapter expects.
            View view = LayoutInflater.from(container.getContext()).inflate(LoginActivity.this.pageLayouts[position].intValue(), container, false);
            int layoutId = LoginActivity.this.pageLayouts[position];
            // Starts as the guideline ID, so when only the guideline is absent the error names
            // R.id.view; every other missing child overwrites it.
            int missingId = R.id.view;
            MaterialButton button;
            View.OnClickListener listener;
            // The login page needs btnLogin, tvText and the guideline, and only the button gets a
            // listener.
            if (layoutId == R.layout.login_view_pager_item) {
                button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnLogin);
                if (button != null) {
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvText) != null) {
                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            LoginActivity activity = LoginActivity.this;
                            listener = new LoginNavClickListener(activity, 1);
                            button.setOnClickListener(listener);
                            container.addView(view);
                            return view;
                        }
                    } else {
                        missingId = R.id.tvText;
                    }
                } else {
                    missingId = R.id.btnLogin;
                }
                // The first missing child is reported by full resource name, for example "Missing
                // required view with ID: <package>:id/tvText".
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            if (layoutId == R.layout.permissions_view_pager_item) {
                MaterialButton btnGrantAccess = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnGrantAccess);
                if (btnGrantAccess != null) {
                    MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                    if (tvMessage != null) {
                        TextView tvText = (TextView) ViewBindings.findChildViewById(view, R.id.tvText);
                        if (tvText != null) {
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.view);
                            if (guideline != null) {
                                // Kept so that onRequestPermissionsResult can update this page
                                // later.
                                this.permissionBinding = new PermissionBinding((ConstraintLayout) view, btnGrantAccess, tvMessage, tvText, guideline);
                                // If READ_CONTACTS is already granted when the page is built, the
                                // button starts disabled and the message hidden.
                                if (ContextCompat.checkSelfPermission(App.Companion.getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                                    btnGrantAccess.setEnabled(false);
                                    btnGrantAccess.setText("Access Granted");
                                    ViewUtils.setVisible(tvMessage, false);
                                }
                                LoginActivity activity = LoginActivity.this;
                                btnGrantAccess.setOnClickListener(new SearchPermissionOrDismissClickListener(3, activity));
                                container.addView(view);
                                return view;
                            }
                        } else {
                            missingId = R.id.tvText;
                        }
                    } else {
                        missingId = R.id.tvMessage;
                    }
                } else {
                    missingId = R.id.btnGrantAccess;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            if (layoutId == R.layout.user_view_pager_item) {
                button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnRestore);
                if (button != null) {
                    MaterialButton btnSyncBdays = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSyncBdays);
                    if (btnSyncBdays != null) {
                        AppCompatImageView imgProfPic = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgProfPic);
                        if (imgProfPic != null) {
                            ProgressBar profPicProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.profPicProgress);
                            if (profPicProgress != null) {
                                TypeWriter tvUserName = (TypeWriter) ViewBindings.findChildViewById(view, R.id.tvUserName);
                                if (tvUserName != null) {
                                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.view) != null) {
                                        // Stored in the field and used locally; loadProfilePic and
                                        // the sync listener both work on this binding.
                                        UserBinding binding = this.userBinding = new UserBinding((ConstraintLayout) view, button, btnSyncBdays, imgProfPic, profPicProgress, tvUserName);
                                        // When signed out, no profile is loaded. The name view
                                        // runs its dots animation with a 500 ms delay instead.
                                        if (CommonUtilsKt.isLoggedIn()) {
                                            loadProfilePic(LoginActivity.this, binding);
                                        } else {
                                            tvUserName.delay = 500L;
                                            tvUserName.handler.post(tvUserName.dotsRunnable);
                                        }
                                        LoginActivity activity = LoginActivity.this;
                                        // The restore button gets LoginPagerClickListener with 1;
                                        // onCreate gives imgPrev the same class with 0.
                                        listener = new LoginPagerClickListener(activity, 1);
                                        button.setOnClickListener(listener);
                                        container.addView(view);
                                        return view;
                                    }
                                } else {
                                    missingId = R.id.tvUserName;
                                }
                            } else {
                                missingId = R.id.profPicProgress;
                            }
                        } else {
                            missingId = R.id.imgProfPic;
                        }
                    } else {
                        missingId = R.id.btnSyncBdays;
                    }
                } else {
                    missingId = R.id.btnRestore;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // A layout not matched above is added without any binding or listeners.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        public final PermissionBinding getPermissionBinding() {
            PermissionBinding permissionBinding = this.permissionBinding;
            // Throws UninitializedPropertyAccessException rather than returning null while the
            // permission page has not been built.
            if (permissionBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionBinding");
                throw null;
            }
            return permissionBinding;
        }
    }
}
