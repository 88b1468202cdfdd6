package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

import app.birthday.databinding.FragmentReminderSettingsBinding;
import app.helpers.Logger;
import ga.g_2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding factory passed to ViewBindingFragment. It is invoked as (LayoutInflater, parent
 * ViewGroup, attachToParent) and returns a FragmentReminderSettingsBinding. Every child looked up
 * below is required.
 */
public final class FragmentInflater extends g_2 implements Function3 {
    public static final FragmentInflater INSTANCE = new FragmentInflater();

    public FragmentInflater() {
        // The arity of 3 must match the three arguments that invoke unpacks.
        super(3, FragmentReminderSettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/FragmentReminderSettingsBinding;");
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The casts assume exactly this argument order; a wrong type throws ClassCastException.
        // The parent may be null only when the flag is false, since it is dereferenced to attach
        // the view.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with attachToRoot false and attached manually below, so the returned root is
        // always the inflated layout rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_reminder_settings, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being looked up. When a lookup returns null, the
        // exception names the first missing view in this order, not every missing one.
        int i = R.id.btnApply;
        MaterialButton materialButton = (MaterialButton) Logger.findChildViewById(inflate, R.id.btnApply);
        if (materialButton != null) {
            i = R.id.btnCancel;
            MaterialButton materialButton2 = (MaterialButton) Logger.findChildViewById(inflate, R.id.btnCancel);
            if (materialButton2 != null) {
                i = R.id.btnGrant;
                MaterialButton materialButton3 = (MaterialButton) Logger.findChildViewById(inflate, R.id.btnGrant);
                if (materialButton3 != null) {
                    i = R.id.cbPerEventReminder;
                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) Logger.findChildViewById(inflate, R.id.cbPerEventReminder);
                    if (materialCheckBox != null) {
                        i = R.id.cbReminderForFav;
                        MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) Logger.findChildViewById(inflate, R.id.cbReminderForFav);
                        if (materialCheckBox2 != null) {
                            i = R.id.chip10am;
                            Chip chip = (Chip) Logger.findChildViewById(inflate, R.id.chip10am);
                            if (chip != null) {
                                i = R.id.chip10pm;
                                Chip chip2 = (Chip) Logger.findChildViewById(inflate, R.id.chip10pm);
                                if (chip2 != null) {
                                    i = R.id.chip11_50pm;
                                    Chip chip3 = (Chip) Logger.findChildViewById(inflate, R.id.chip11_50pm);
                                    if (chip3 != null) {
                                        i = R.id.chip8am;
                                        Chip chip4 = (Chip) Logger.findChildViewById(inflate, R.id.chip8am);
                                        if (chip4 != null) {
                                            i = R.id.chipCustom;
                                            Chip chip5 = (Chip) Logger.findChildViewById(inflate, R.id.chipCustom);
                                            if (chip5 != null) {
                                                i = R.id.chipDayBefore;
                                                Chip chip6 = (Chip) Logger.findChildViewById(inflate, R.id.chipDayBefore);
                                                if (chip6 != null) {
                                                    i = R.id.chipGroupDay;
                                                    ChipGroup chipGroup = (ChipGroup) Logger.findChildViewById(inflate, R.id.chipGroupDay);
                                                    if (chipGroup != null) {
                                                        i = R.id.chipGroupTime;
                                                        ChipGroup chipGroup2 = (ChipGroup) Logger.findChildViewById(inflate, R.id.chipGroupTime);
                                                        if (chipGroup2 != null) {
                                                            i = R.id.chipSameDay;
                                                            Chip chip7 = (Chip) Logger.findChildViewById(inflate, R.id.chipSameDay);
                                                            if (chip7 != null) {
                                                                i = R.id.clNoPermission;
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) Logger.findChildViewById(inflate, R.id.clNoPermission);
                                                                if (constraintLayout != null) {
                                                                    // These four text views are checked like the rest,
                                                                    // so removing any of them from the layout makes
                                                                    // inflation fail.
                                                                    i = R.id.tvDayHeader;
                                                                    MaterialTextView materialTextView = (MaterialTextView) Logger.findChildViewById(inflate, R.id.tvDayHeader);
                                                                    if (materialTextView != null) {
                                                                        i = R.id.tvHeader;
                                                                        MaterialTextView materialTextView2 = (MaterialTextView) Logger.findChildViewById(inflate, R.id.tvHeader);
                                                                        if (materialTextView2 != null) {
                                                                            i = R.id.tvPermissionMsg;
                                                                            MaterialTextView materialTextView3 = (MaterialTextView) Logger.findChildViewById(inflate, R.id.tvPermissionMsg);
                                                                            if (materialTextView3 != null) {
                                                                                i = R.id.tvTimeHeader;
                                                                                MaterialTextView materialTextView4 = (MaterialTextView) Logger.findChildViewById(inflate, R.id.tvTimeHeader);
                                                                                if (materialTextView4 != null) {
                                                                                    // The argument order must match the binding
                                                                                    // constructor. The 11:50 chip sits between the 10pm
                                                                                    // and 8am chips, following the lookup order above.
                                                                                    // The layout root must be a ConstraintLayout or the
                                                                                    // cast throws.
                                                                                    return new FragmentReminderSettingsBinding((ConstraintLayout) inflate, materialButton, materialButton2, materialButton3, materialCheckBox, materialCheckBox2, chip, chip2, chip3, chip4, chip5, chip6, chipGroup, chipGroup2, chip7, constraintLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:id/name" form, so the message ends with, for
        // example, ":id/btnGrant" after the package name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
