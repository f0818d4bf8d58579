/*
 * Concrete binding for the allergen captions dialog. The public constructor collects the layout's
 * views into six slots with mapBindings, and the private one hands five of them to
 * AllergenCaptionsDialogBinding and keeps the root RelativeLayout itself. There are no variables,
 * so invalidateAll only raises a dirty bit, which executeBindings clears without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import pt.fenbevio.oceanus.R;

public class AllergenCaptionsDialogBindingImpl extends AllergenCaptionsDialogBinding  {

    /**
     * Assigns slots 1 to 5 to the looked-up ids. Slot 0 is the root, which is why mapBindings gets
     * a count of 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Allergen_captions_container, 1);
        sViewsWithIds.put(R.id.Allergen_captions_label, 2);
        sViewsWithIds.put(R.id.Allergen_captions_list, 3);
        sViewsWithIds.put(R.id.absence_filter_actions, 4);
        sViewsWithIds.put(R.id.Allergen_captions_ok, 5);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public AllergenCaptionsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * The arguments follow the superclass order, not slot order: the OK button (slot 5) comes
     * before the actions layout (slot 4).
     */
    private AllergenCaptionsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means "rebind everything". With no variables, it is the only bit this
                // class sets after construction.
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


    /**
     * The local field count is 0, so nothing is observed and no change here ever asks for a
     * rebind.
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
