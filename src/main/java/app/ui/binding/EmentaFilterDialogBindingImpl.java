/*
 * Binds a MealFilterViewModel to the meal filter dialog by showing each option button only when
 * the filter's allStates list contains that button's meal state. setFilter stores the filter,
 * raises dirty bit 0x1 and requests a rebind, and invalidateAll raises 0x2. For either bit,
 * executeBindings checks allStates for CAN_BUY, NOT_AVAILABLE and RESERVED and sets the visibility
 * of buttons A, B and C. Bits from 0x4 upward only record which branch each check took within one
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import app.ementa.MealFilterViewModel;
import app.ementa.MealState;
import pt.fenbevio.oceanus.R;

public class EmentaFilterDialogBindingImpl extends EmentaFilterDialogBinding  {

    /**
     * Ids 4 to 10 are looked up here. Slots 1 to 3 hold the three option buttons, which reach
     * their slots without an id entry, and slot 0 holds the root, for 11 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ementa_filter_service_label, 4);
        sViewsWithIds.put(R.id.ementa_filter_service_group, 5);
        sViewsWithIds.put(R.id.ementa_filter_estado_label, 6);
        sViewsWithIds.put(R.id.ementa_filter_estado_group, 7);
        sViewsWithIds.put(R.id.ementa_filterr_actions, 8);
        sViewsWithIds.put(R.id.ementa_filter_save, 9);
        sViewsWithIds.put(R.id.ementa_filter_cancel, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EmentaFilterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private EmentaFilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to arguments: cancel is slot 10, A is slot 2, B is slot 1 and C is slot 3.
        // Keep this in step with sViewsWithIds and the superclass parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.optionButtonA.setTag(null);
        this.optionButtonB.setTag(null);
        this.optionButtonC.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * No observable fields are registered, so edits to allStates after binding show only once
     * setFilter or invalidateAll runs again.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilter(@Nullable MealFilterViewModel Filter) {
        this.filter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 7 changed; setVariable handles the same
        // id.
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under the lock, so bits a setter raises during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean filterAllStatesContainsMealStateNOT_AVAILABLE = false;
        int filterAllStatesContainsMealStateNOT_AVAILABLEViewVISIBLEViewGONE = 0;
        MealFilterViewModel filter = this.filter;
        int filterAllStatesContainsMealStateRESERVEDViewVISIBLEViewGONE = 0;
        int filterAllStatesContainsMealStateCAN_BUYViewVISIBLEViewGONE = 0;
        ArrayList<MealState> filterAllStates = null;
        boolean filterAllStatesContainsMealStateCAN_BUY = false;
        boolean filterAllStatesContainsMealStateRESERVED = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null filter or a null allStates, every contains check stays false, so all
                // three buttons end up GONE.
                if (filter != null) {
                    // read filter.allStates
                    filterAllStates = filter.allStates;
                }


                if (filterAllStates != null) {
                    // read filter.allStates.contains(MealState.NOT_AVAILABLE)
                    filterAllStatesContainsMealStateNOT_AVAILABLE = filterAllStates.contains(MealState.NOT_AVAILABLE);
                    // read filter.allStates.contains(MealState.RESERVED)
                    filterAllStatesContainsMealStateRESERVED = filterAllStates.contains(MealState.RESERVED);
                    // read filter.allStates.contains(MealState.CAN_BUY)
                    filterAllStatesContainsMealStateCAN_BUY = filterAllStates.contains(MealState.CAN_BUY);
                }
            // 0x80 records NOT_AVAILABLE present and 0x40 records it absent, in the local copy
            // only.
            if((dirtyFlags & 0x3L) != 0) {
                if(filterAllStatesContainsMealStateNOT_AVAILABLE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x8 records RESERVED present and 0x4 records it absent.
            if((dirtyFlags & 0x3L) != 0) {
                if(filterAllStatesContainsMealStateRESERVED) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // 0x20 records CAN_BUY present and 0x10 records it absent.
            if((dirtyFlags & 0x3L) != 0) {
                if(filterAllStatesContainsMealStateCAN_BUY) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read filter.allStates.contains(MealState.NOT_AVAILABLE) ? View.VISIBLE : View.GONE
                filterAllStatesContainsMealStateNOT_AVAILABLEViewVISIBLEViewGONE = ((filterAllStatesContainsMealStateNOT_AVAILABLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read filter.allStates.contains(MealState.RESERVED) ? View.VISIBLE : View.GONE
                filterAllStatesContainsMealStateRESERVEDViewVISIBLEViewGONE = ((filterAllStatesContainsMealStateRESERVED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read filter.allStates.contains(MealState.CAN_BUY) ? View.VISIBLE : View.GONE
                filterAllStatesContainsMealStateCAN_BUYViewVISIBLEViewGONE = ((filterAllStatesContainsMealStateCAN_BUY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an allStates of [CAN_BUY, RESERVED] gives A VISIBLE, B GONE and C VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // Button A follows CAN_BUY, B follows NOT_AVAILABLE and C follows RESERVED. GONE also
            // removes a button from the layout, not just from view.
            this.optionButtonA.setVisibility(filterAllStatesContainsMealStateCAN_BUYViewVISIBLEViewGONE);
            this.optionButtonB.setVisibility(filterAllStatesContainsMealStateNOT_AVAILABLEViewVISIBLEViewGONE);
            this.optionButtonC.setVisibility(filterAllStatesContainsMealStateRESERVEDViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value of the wrong type for id 7 throws ClassCastException
        // at the cast.
        if (7 == variableId) {
            setFilter((MealFilterViewModel) variable);
            return true;
        }
        return false;
    }
}
