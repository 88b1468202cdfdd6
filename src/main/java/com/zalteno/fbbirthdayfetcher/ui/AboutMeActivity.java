/*
 * Builds the about screen. After BindingActivity inflates the binding through
 * AboutMeActivityInflater, onCreate styles the status bar and attaches click listeners to the
 * three floating buttons. It then runs an entry animation: the buttons rise from below and the
 * background image drops from above, staggered by start delays, while the TypeWriter view types a
 * name.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.birthday.ActionClickListener;
import app.birthday.BindingActivity;
import app.birthday.MultiActionClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalteno.fbbirthdayfetcher.customViews.TypeWriter;

import app.date.CommonUtilsKt;

import com.zalteno.fbbirthdayfetcher.databinding.AboutMeBinding;

import animation.ClickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AboutMeActivity extends BindingActivity<AboutMeBinding> {
    public AboutMeActivity() {
        super(AboutMeActivityInflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        CommonUtilsKt.setupStatusBar(window);
        getBinding().fabPlayStore.setOnClickListener(new ActionClickListener(0, this));
        getBinding().fabMail.setOnClickListener(new MultiActionClickListener(0, this));
        getBinding().fabLinkedIn.setOnClickListener(new ClickAdapter(1, this));
        // Each button starts 20% of the screen height below its place, for example 400 pixels on a
        // 2000-pixel-tall display, and the animations below bring it back to 0.
        getBinding().fabPlayStore.setTranslationY((((float) getResources().getDisplayMetrics().heightPixels) * 20.0f) / 100.0f);
        getBinding().fabMail.setTranslationY((((float) getResources().getDisplayMetrics().heightPixels) * 20.0f) / 100.0f);
        getBinding().fabLinkedIn.setTranslationY((((float) getResources().getDisplayMetrics().heightPixels) * 20.0f) / 100.0f);
        // The background starts half a screen above its place, for example -1000 pixels at 2000
        // pixels tall. It settles with a softer overshoot tension of 0.7.
        getBinding().imgBg.setTranslationY(((float) (-getResources().getDisplayMetrics().heightPixels)) * 50.0f / 100.0f);
        FloatingActionButton fabPlayStore = getBinding().fabPlayStore;
        fabPlayStore.animate().translationY(0.0f).setInterpolator(new OvershootInterpolator());
        FloatingActionButton fabMail = getBinding().fabMail;
        // Start delays of 0, 300 and 600 ms make the buttons arrive one after another. The image
        // animation begins at 500 ms, between the second and third button.
        fabMail.animate().setStartDelay(300).translationY(0.0f).setInterpolator(new OvershootInterpolator());
        FloatingActionButton fabLinkedIn = getBinding().fabLinkedIn;
        fabLinkedIn.animate().setStartDelay(600).translationY(0.0f).setInterpolator(new OvershootInterpolator());
        AppCompatImageView imgBg = getBinding().imgBg;
        imgBg.animate().setStartDelay(500).translationY(0.0f).setInterpolator(new OvershootInterpolator(0.7f));
        TypeWriter twName = getBinding().twName;
        Intrinsics.checkNotNullExpressionValue(twName, "binding.twName");
        twName.typeText("Jordan Avery", 900L, 40L);
    }
}
