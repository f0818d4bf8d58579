/*
 * Binds the aluno pager layout, which holds a ViewPager and a TabLayout and has no variables, so
 * its only state is a dirty flag. The constructor passes the pager and tabs to the parent type,
 * tags the root view with this binding and marks everything dirty. h() then only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pt.fenbevio.oceanus.R;

public class AlunoPagerBinding
        extends AgendaBinding {
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the bindings slot the private constructor casts it from:
        // aluno_pager with 1 (ViewPager) and aluno_tabs with 2 (TabLayout). Slot 0 is read as the
        // root ConstraintLayout.
        sViewsWithIds.put(R.id.aluno_pager, 1);
        sViewsWithIds.put(R.id.aluno_tabs, 2);
    }

    public AlunoPagerBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, q(bindingComponent, root, 3, (ViewDataBinding.f_2) null, sViewsWithIds));
    }

    private AlunoPagerBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[1],
                (TabLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        root.setTag(d.k.s.a.dataBinding, this);
        this.n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
            // One bit is enough because nothing is bound. l() reports pending work until h()
            // resets the flag to 0.
            this.mDirtyFlags = 1L;
        }

        this.C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables.
        return false;
    }
}
