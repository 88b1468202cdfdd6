/*
 * Inflates the about_me layout and wraps it in an AboutMeBinding. The singleton INSTANCE is handed
 * to the BindingActivity constructor as a one-argument function from LayoutInflater to binding.
 * invoke looks up each required child in a fixed order and returns the binding only when all five
 * are present; otherwise it throws.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.customViews.TypeWriter;

import com.zalteno.fbbirthdayfetcher.databinding.AboutMeBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AboutMeActivityInflater extends FunctionReferenceImpl implements Function1 {
    public static final AboutMeActivityInflater INSTANCE = new AboutMeActivityInflater();

    public AboutMeActivityInflater() {
        // Describes this object to the Kotlin runtime as an arity-1 reference to AboutMeBinding's
        // inflate function, identified by the given JVM signature string.
        super(1, AboutMeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/zalteno/fbbirthdayfetcher/databinding/ActivityAboutMeBinding;", 0);
    }

    @Override
    public final Object invoke(Object arg) {
        LayoutInflater inflater = (LayoutInflater) arg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // The layout is inflated with no parent and without attaching, so the caller decides where
        // the root goes. The root must be a ConstraintLayout because it is cast to one when the
        // binding is built.
        View root = inflater.inflate(R.layout.about_me, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null the exception below
        // names that exact view.
        int missingId = R.id.fabLinkedIn;
        FloatingActionButton fabLinkedIn = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fabLinkedIn);
        if (fabLinkedIn != null) {
            missingId = R.id.fabMail;
            FloatingActionButton fabMail = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fabMail);
            if (fabMail != null) {
                missingId = R.id.fabPlayStore;
                FloatingActionButton fabPlayStore = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fabPlayStore);
                if (fabPlayStore != null) {
                    missingId = R.id.imgBg;
                    AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imgBg);
                    if (imgBg != null) {
                        missingId = R.id.twName;
                        TypeWriter twName = (TypeWriter) ViewBindings.findChildViewById(root, R.id.twName);
                        if (twName != null) {
                            return new AboutMeBinding((ConstraintLayout) root, fabLinkedIn, fabMail, fabPlayStore, imgBg, twName);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns missingId into its full resource
        // name, so the message names the view absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
