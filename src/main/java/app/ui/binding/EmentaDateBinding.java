/*
 * Binds a row layout that holds a root constraint layout and one short-date text view, with no
 * variables and no observed fields. The public constructor maps the views once. The private
 * constructor passes the text view to the parent, keeps the root, tags the root view with the
 * binding and schedules a first pass. That pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pt.fenbevio.oceanus.R;

public class EmentaDateBinding extends RowEmentaDayBinding {
    /**
     * Maps the short-date view id to slot 1 of the bindings array; slot 0 is the root, so
     * mapBindings is asked for 2 slots.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;

    /**
     * Nonzero means a pass is pending; invalidateAll sets it to 2 and executeBindings resets it to
     * 0.
     */
    public long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ementa_date_short_date, 1);
    }

    public EmentaDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (IncludedLayouts) null, EmentaDateBinding.viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private EmentaDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field ids are reserved, so onFieldChange never receives a real
        // field.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variable) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables.
        return false;
    }
}
