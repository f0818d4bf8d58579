package d.k;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import d.q.l_2;

/**
 * Bridge over androidx.databinding.ViewDataBinding for the short (R8) members that the binding
 * classes call or override: h executeBindings, l hasPendingBindings, n invalidateAll, x
 * onFieldChange, I setLifecycleOwner, C requestRebind, e notifyPropertyChanged, i()
 * executeBindingsOn(this), j executePendingBindings, K updateLiveDataRegistration, L
 * updateRegistration, the statics F safeUnbox, k getColorFromResource, m inflateInternal, q
 * mapBindings, the field i (the root view) and the nested f_2 (IncludedLayouts, a = setIncludes).
 * Each library callback and its short hook hand on to each other: a binding overrides one of the two.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    public final View i;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        i = root;
    }

    @Override
    protected void executeBindings() {
        h();
    }

    public void h() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return l();
    }

    public boolean l() {
        return hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        n();
    }

    public void n() {
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return x(localFieldId, object, fieldId);
    }

    public boolean x(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        I(owner == null || owner instanceof l_2 ? (l_2) owner : new Owner(owner));
    }

    public void I(l_2 owner) {
        super.setLifecycleOwner(owner instanceof Owner ? ((Owner) owner).owner : owner);
    }

    public void I(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    public void C() {
        requestRebind();
    }

    public void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public void i() {
        executeBindingsOn(this);
    }

    public void j() {
        executePendingBindings();
    }

    public boolean K(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    public boolean L(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    public static boolean F(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static int k(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    public static <T extends androidx.databinding.ViewDataBinding> T m(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static Object[] q(d.k.f_2 bindingComponent, View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** Façade for ViewDataBinding.IncludedLayouts: {@code a} is setIncludes. */
    public static class f_2 extends IncludedLayouts {
        public f_2(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** A real LifecycleOwner under the short type l_2 that I(l_2) takes; I(l_2) hands the real one on. */
    private static final class Owner implements l_2 {
        final LifecycleOwner owner;

        Owner(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public Lifecycle getLifecycle() {
            return owner.getLifecycle();
        }
    }
}
