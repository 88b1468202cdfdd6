/*
 * Gives a view-binding bottom sheet a rounded, clipped look. ViewBindingFragment makes the binding
 * from the inflate function given to the constructor, and the dialog built here gets an
 * OutlineClipShowListener that acts when the dialog is shown.
 */
package app.birthday.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet on a view binding (see ViewBindingFragment) whose sheet is clipped to its rounded
 * outline when shown (OutlineClipShowListener).
 */
public abstract class BindingBottomSheetFragment<VB extends ViewBinding> extends ViewBindingFragment<VB> {

    public BindingBottomSheetFragment(@NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new OutlineClipShowListener(dialog));
        return dialog;
    }
}
