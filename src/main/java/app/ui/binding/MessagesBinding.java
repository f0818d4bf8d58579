/*
 * Binds a pager screen whose root constraint layout holds a ViewPager2 and a TabLayout; the layout
 * has no variables or observed fields. The views are mapped once into three slots and the root is
 * tagged with the binding. Its only state is a dirty flag that invalidateAll sets to 1 and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pt.fenbevio.oceanus.R;

public class MessagesBinding extends FragmentMessagesPagerBinding {
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the pager and slot 2 the tabs; slot 0 is the root layout, hence 3 slots in
        // mapBindings.
        viewsWithIds.put(R.id.messages_pager, 1);
        viewsWithIds.put(R.id.messages_tabs, 2);
    }

    public MessagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (IncludedLayouts) null, MessagesBinding.viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private MessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no local field ids, so onFieldChange is never given a real field.
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TabLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    /**
     * Reports every variable id as set by returning true, while storing nothing; EmentaDateBinding
     * returns false in the same case.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variable) {

        return false;
    }
}
