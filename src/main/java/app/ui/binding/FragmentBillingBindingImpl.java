/*
 * Binds a billing screen layout whose ConstraintLayout root holds a ViewPager2 and a TabLayout,
 * which are passed up to FragmentBillingBinding. The public constructor resolves the views with
 * mapBindings and the id table, and the private constructor casts them and keeps the root. The
 * layout has no variables or observed fields, so mDirtyFlags only records whether a rebind is
 * pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pt.fenbevio.oceanus.R;

public class FragmentBillingBindingImpl extends FragmentBillingBinding {
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.billing_pager, 1);
        sViewsWithIds.put(R.id.billing_tabs, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentBillingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // The array size of 3 is the root plus the two id-mapped views, and no included
            // layouts are passed.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentBillingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single invalidate bit, 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
