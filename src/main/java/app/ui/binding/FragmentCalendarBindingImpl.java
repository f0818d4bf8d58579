/*
 * Binds a calendar screen layout: a ConstraintLayout root with a header container, previous and
 * next month arrows, a month label and a CalendarView, passed up to EmentaCalendarFragmentBinding.
 * The public constructor looks the six views up through mapBindings and the id table, and the
 * private constructor casts each slot to its view type. With no variables, executeBindings only
 * clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pt.fenbevio.oceanus.R;

public class FragmentCalendarBindingImpl extends EmentaCalendarFragmentBinding {
    /**
     * Slot numbers follow the order in which the views are listed here, and slot 0 is reserved for
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.calendar_previous_month_image, 2);
        sViewsWithIds.put(R.id.calendar_month_text, 3);
        sViewsWithIds.put(R.id.calendar_next_month_image, 4);
        sViewsWithIds.put(R.id.calendar, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // A size of 6 covers the root plus the five id-mapped views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: calendar (5), month
        // text (3), next arrow (4), previous arrow (2), then header (1).
        super(bindingComponent, root, 0
            , (com.kizitonwose.calendarview.CalendarView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only invalidate bit here, so any non-zero value means a rebind is
                // still pending.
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
