/*
 * Binds one course row: a ConstraintLayout root holding the course name, a nutrition FlexboxLayout
 * with its value texts, and an allergen label and list. The public constructor resolves nine views
 * through the id table with mapBindings, and the private constructor casts each slot and passes it
 * up in the superclass parameter order. The row binds no variables, so mDirtyFlags only tracks a
 * pending rebind, which executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pt.fenbevio.oceanus.R;

public class RowEmentaCourseBindingImpl extends RowEmentaCourseBinding {
    /**
     * Each id gets the slot given here, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ementa_course, 1);
        sViewsWithIds.put(R.id.ementa_course_nutritional_info, 2);
        sViewsWithIds.put(R.id.ementa_course_calories, 3);
        sViewsWithIds.put(R.id.ementa_course_sugar, 4);
        sViewsWithIds.put(R.id.ementa_course_lipid, 5);
        sViewsWithIds.put(R.id.ementa_course_salt, 6);
        sViewsWithIds.put(R.id.ementa_course_saturated, 7);
        sViewsWithIds.put(R.id.ementa_course_allergen_label, 8);
        sViewsWithIds.put(R.id.ementa_course_allergen, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public RowEmentaCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // A size of 10 is the root plus nine id-mapped views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RowEmentaCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows RowEmentaCourseBinding's parameters, not slot order: for example,
        // slot 1 (course name) comes first, then slot 9 (allergen list) and slot 8 (allergen
        // label).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the row is marked for its first rebind.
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
}
