/*
 * Binds the absence filter dialog layout to its seven named views and hands them to
 * FilterAbsenceDialogBinding, with no data variables to push into them. The public constructor
 * collects the views through mapBindings and sViewsWithIds, and the private one passes them to the
 * superclass in its parameter order. The constructor ends with invalidateAll, which raises a dirty
 * bit; the next executeBindings pass only clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import pt.fenbevio.oceanus.R;

public class AbsenceFilterDialogBinding extends FilterAbsenceDialogBinding  {

    /**
     * Gives each view id in the layout its slot in the bindings array. Slot 0 is kept for the
     * root, so the ids take slots 1 to 7 and mapBindings is asked for 8 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.absence_filter_state_label, 1);
        sViewsWithIds.put(R.id.absence_filter_state, 2);
        sViewsWithIds.put(R.id.absence_filter_reason_label, 3);
        sViewsWithIds.put(R.id.absence_filter_reason_list, 4);
        sViewsWithIds.put(R.id.absence_filter_actions, 5);
        sViewsWithIds.put(R.id.absence_filter_save, 6);
        sViewsWithIds.put(R.id.absence_filter_cancel, 7);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public AbsenceFilterDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    /**
     * Reorders the slots into the superclass parameter order. For example, the save button is in
     * slot 6 but is the fifth view argument, so changing a slot number in sViewsWithIds must be
     * matched here.
     */
    private AbsenceFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here. Any nonzero value makes hasPendingBindings report
                // true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * The local field count passed to the superclass is 0, so no observed field can reach this
     * method and it never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables.
        return false;
    }
}
