/*
 * Acts as a function reference to FragmentReminderSettingsBinding.inflate, so the three-argument
 * binding factory (inflater, parent, attach flag) can be passed around as a Function3. invoke
 * inflates the reminder settings layout and attaches it to the parent when asked. It then looks up
 * each required child by id in a fixed order. When every lookup succeeds, it builds the binding;
 * the first missing view stops the chain and ends in an exception that names that view's resource.
 */
package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentReminderSettingsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance; it holds no state, so every caller can reuse it.
     */
    public static final FragmentInflater INSTANCE = new FragmentInflater();

    public FragmentInflater() {
        // Arity 3, the owning class, the method name and the JVM signature describe the referenced
        // method to Kotlin's function-reference machinery. The signature reads as (LayoutInflater,
        // ViewGroup, boolean), returning the binding.
        super(3, FragmentReminderSettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/FragmentReminderSettingsBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        // Arguments arrive untyped through Function3, so each one is cast back. A wrong type
        // throws ClassCastException, and a null attach flag throws when it is unboxed.
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = ((Boolean) attachArg).booleanValue();
        // Only the inflater is checked for null. The parent may be null as long as the attach flag
        // is false.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with attach set to false and added by hand below. The returned view is
        // therefore always the layout root itself rather than the parent, while a non-null parent
        // still supplies the layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_reminder_settings, viewGroup, false);
        if (attachToParent) {
            // With the flag true, a null parent fails here with a NullPointerException.
            viewGroup.addView(inflate);
        }
        // i always holds the id of the lookup in progress, so when a lookup returns null, i still
        // names the view that was missing.
        int i = R.id.btnApply;
        // findChildViewById searches the inflated tree for each id. The nested checks run in a
        // fixed order, and the first null result skips all later lookups.
        MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnApply);
        if (btnApply != null) {
            i = R.id.btnCancel;
            MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
            if (btnCancel != null) {
                i = R.id.btnGrant;
                MaterialButton btnGrant = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnGrant);
                if (btnGrant != null) {
                    i = R.id.cbPerEventReminder;
                    MaterialCheckBox cbPerEventReminder = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.cbPerEventReminder);
                    if (cbPerEventReminder != null) {
                        i = R.id.cbReminderForFav;
                        MaterialCheckBox cbReminderForFav = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.cbReminderForFav);
                        if (cbReminderForFav != null) {
                            i = R.id.chip10am;
                            Chip chip10am = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip10am);
                            if (chip10am != null) {
                                i = R.id.chip10pm;
                                Chip chip10pm = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip10pm);
                                if (chip10pm != null) {
                                    i = R.id.chip11_50pm;
                                    Chip chip11_50pm = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip11_50pm);
                                    if (chip11_50pm != null) {
                                        i = R.id.chip8am;
                                        Chip chip8am = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip8am);
                                        if (chip8am != null) {
                                            i = R.id.chipCustom;
                                            Chip chipCustom = (Chip) ViewBindings.findChildViewById(inflate, R.id.chipCustom);
                                            if (chipCustom != null) {
                                                i = R.id.chipDayBefore;
                                                Chip chipDayBefore = (Chip) ViewBindings.findChildViewById(inflate, R.id.chipDayBefore);
                                                if (chipDayBefore != null) {
                                                    i = R.id.chipGroupDay;
                                                    ChipGroup chipGroupDay = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chipGroupDay);
                                                    if (chipGroupDay != null) {
                                                        i = R.id.chipGroupTime;
                                                        ChipGroup chipGroupTime = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chipGroupTime);
                                                        if (chipGroupTime != null) {
                                                            i = R.id.chipSameDay;
                                                            Chip chipSameDay = (Chip) ViewBindings.findChildViewById(inflate, R.id.chipSameDay);
                                                            if (chipSameDay != null) {
                                                                i = R.id.clNoPermission;
                                                                ConstraintLayout clNoPermission = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clNoPermission);
                                                                if (clNoPermission != null) {
                                                                    i = R.id.tvDayHeader;
                                                                    // tvDayHeader, tvHeader, tvPermissionMsg and
                                                                    // tvTimeHeader are required as well, so a layout
                                                                    // missing any of them throws exactly as it would for
                                                                    // a missing button.
                                                                    MaterialTextView tvDayHeader = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvDayHeader);
                                                                    if (tvDayHeader != null) {
                                                                        i = R.id.tvHeader;
                                                                        MaterialTextView tvHeader = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvHeader);
                                                                        if (tvHeader != null) {
                                                                            i = R.id.tvPermissionMsg;
                                                                            MaterialTextView tvPermissionMsg = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvPermissionMsg);
                                                                            if (tvPermissionMsg != null) {
                                                                                i = R.id.tvTimeHeader;
                                                                                MaterialTextView tvTimeHeader = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvTimeHeader);
                                                                                if (tvTimeHeader != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's top element must be one, or a
                                                                                    // ClassCastException follows. The remaining
                                                                                    // arguments follow the binding constructor's
                                                                                    // parameter order.
                                                                                    return new FragmentReminderSettingsBinding((ConstraintLayout) inflate, btnApply, btnCancel, btnGrant, cbPerEventReminder, cbReminderForFav, chip10am, chip10pm, chip11_50pm, chip8am, chipCustom, chipDayBefore, chipGroupDay, chipGroupTime, chipSameDay, clNoPermission);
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
        // Reached only after some lookup has returned null. getResourceName gives the full
        // package:type/entry form, so a missing btnGrant produces a message ending in id/btnGrant.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
