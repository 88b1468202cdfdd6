/*
 * Builds the splash screen's binding from a LayoutInflater and can be passed wherever a
 * one-argument Kotlin function is expected. The shared INSTANCE avoids a new object per use.
 * invoke inflates the splash layout, requires the exit button and the tvMadeInIndia view to be
 * present, and returns an ActivitySplashBinding or throws NullPointerException naming the first
 * view not found.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.zalteno.fbbirthdayfetcher.databinding.ActivitySplashBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class SplashBindingInflater extends FunctionReferenceImpl implements Function1 {

	public static final SplashBindingInflater INSTANCE = new SplashBindingInflater();

	public SplashBindingInflater() {
		// Arity 1, owner ActivitySplashBinding, name inflate and its JVM signature make this
		// object describe itself as a reference to ActivitySplashBinding.inflate(LayoutInflater)
		// for equality, toString and reflection.
		super(1, ActivitySplashBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/zalteno/fbbirthdayfetcher/databinding/ActivitySplashBinding;", 0);
	}

	@Override
	public final Object invoke(Object arg) {
		android.view.LayoutInflater inflater = (android.view.LayoutInflater) arg;
		View inflate = inflater.inflate(com.zalteno.fbbirthdayfetcher.R.layout.activity_splash, null, false);
		int missingId = com.zalteno.fbbirthdayfetcher.R.id.btnExit;
		// The missingId variable tracks which ID is being checked, so the exception names the first
		// missing view.
		MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, com.zalteno.fbbirthdayfetcher.R.id.btnExit);
		if (button != null) {
			missingId = com.zalteno.fbbirthdayfetcher.R.id.tvMadeInIndia;
			MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(inflate, com.zalteno.fbbirthdayfetcher.R.id.tvMadeInIndia);
			if (textView != null) {
				return new ActivitySplashBinding((ConstraintLayout) inflate, button);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

}
