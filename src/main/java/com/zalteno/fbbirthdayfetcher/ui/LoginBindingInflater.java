/*
 * Turns a LayoutInflater into an ActivityLoginBinding; LoginActivity passes the shared INSTANCE to
 * its superclass for this. invoke inflates activity_login with no parent and looks up the three
 * required children in turn. It builds the binding only when all three are found, and otherwise
 * throws for the first one missing.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.utils.ScrollDisabledViewPager;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityLoginBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoginBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final LoginBindingInflater INSTANCE = new LoginBindingInflater();

    public LoginBindingInflater() {
        // Describes the target as ActivityLoginBinding.inflate taking one LayoutInflater; arity 1
        // matches the single argument invoke receives.
        super(1, ActivityLoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/zalteno/fbbirthdayfetcher/databinding/ActivityLoginBinding;", 0);
    }

    @Override
    public final Object invoke(Object arg) {
        LayoutInflater inflater = (LayoutInflater) arg;
        View view = inflater.inflate(R.layout.activity_login, null, false);
        // missingId is set to each ID before that view is looked up, so the exception names the
        // first absent view; with btnNext missing it names R.id.btnNext.
        int missingId = R.id.btnNext;
        MaterialTextView btnNext = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.imgPrev;
            AppCompatImageView imgPrev = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgPrev);
            if (imgPrev != null) {
                missingId = R.id.viewPager;
                ScrollDisabledViewPager viewPager = (ScrollDisabledViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (viewPager != null) {
                    // The root layout fills two of the constructor arguments.
                    return new ActivityLoginBinding(root, btnNext, root, imgPrev, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
