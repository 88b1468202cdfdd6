package com.zalteno.fbbirthdayfetcher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.zalteno.fbbirthdayfetcher.databinding.ActivitySplashBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import logging.Logger;

/**
 * Inflates the splash layout and fails fast if a required view is absent.
 */
public final class SplashBindingInflater extends FunctionReferenceImpl implements Function1 {

	public static final SplashBindingInflater INSTANCE = new SplashBindingInflater();

	public SplashBindingInflater() {
		super(1, ActivitySplashBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/zalteno/fbbirthdayfetcher/databinding/ActivitySplashBinding;", 0);
	}

	@Override
	public final Object invoke(Object p0) {
		android.view.LayoutInflater inflater = (android.view.LayoutInflater) p0;
		View inflate = inflater.inflate(com.zalteno.fbbirthdayfetcher.R.layout.activity_splash, null, false);
		int i = com.zalteno.fbbirthdayfetcher.R.id.btnExit;
		// The i variable tracks which ID is being checked, so the exception names the first
		// missing view.
		MaterialButton button = (MaterialButton) Logger.findChildViewById(inflate, com.zalteno.fbbirthdayfetcher.R.id.btnExit);
		if (button != null) {
			i = com.zalteno.fbbirthdayfetcher.R.id.tvMadeInIndia;
			// tvMadeInIndia must exist but is not kept in the binding.
			MaterialTextView textView = (MaterialTextView) Logger.findChildViewById(inflate, com.zalteno.fbbirthdayfetcher.R.id.tvMadeInIndia);
			if (textView != null) {
				return new ActivitySplashBinding((ConstraintLayout) inflate, button);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}

}
