package app.birthday.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet fragment whose view is a view binding made by the inflate function it is given
 * (LayoutInflater, parent, attachToParent). Shown with show() it is a sheet; added to a container
 * it is a plain child view. The binding lives from onCreateView to onDestroyView.
 */
public abstract class ViewBindingFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {
    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater;
    public VB binding;

    public ViewBindingFragment(@NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    /**
     * Null before onCreateView and after onDestroyView. Use requireBinding() where a view must
     * exist.
     */
    public final VB getBinding() {
        return binding;
    }

    @NonNull
    public final VB requireBinding() {
        // Throws instead of returning null, so a call outside the view's lifetime fails where it
        // is made.
        if (binding == null) throw new IllegalStateException("Binding is only valid between onCreateView and onDestroyView");
        return binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself. Attaching here as well would give the view a second parent.
        binding = bindingInflater.invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment does not keep the destroyed view tree. getBinding()
        // returns null until the next onCreateView.
        binding = null;
    }
}
