/*
 * Binds a RenreLorViewModel to a ConstraintLayout root holding the picker, the entry list and an
 * included screen-state layout. setItem and n() set bits in mDirtyFlags, and x() turns changes in
 * the two observed local fields into bits. h() copies and clears the flags, then updates only the
 * list visibility and the included binding's resource. Bit 1 tracks the included binding, 2 the
 * state LiveData, 4 a new item and 8 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import app.renrelor.RenreLorViewModel;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import pt.fenbevio.oceanus.R;

public class RenreLorFragmentBindingImpl extends RenreLorFragmentBinding {

    public static final ViewDataBinding.f_2 includedLayouts;

    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.f_2 layouts = new ViewDataBinding.f_2(4);
        includedLayouts = layouts;
        // The include sits at index 2 of the bindings array, and the picker is registered by the
        // id child_diary_date at index 3.
        layouts.a(0, new String[]{"include_screen_state"}, new int[]{2}, new int[]{R.layout.include_screen_state});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.child_diary_date, 3);
    }

    public RenreLorFragmentBindingImpl(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private RenreLorFragmentBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included screenState and 1 the state LiveData, matching x(); the
        // picker is never read in h().
        super(bindingComponent, root, 2, (HorizontalPicker) bindings[3], (RecyclerView) bindings[1], (ScreenStateBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        long dirtyFlags;
        LoadResult loadResult;
        LiveData liveData;
        LoadResult loadResult2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int listVisibility = 0;
        // mItem is read through its BaseViewModel type, so the state LiveData comes from that base
        // class.
        BaseViewModel viewModel = this.mItem;
        Object status = null;
        // 14 = 8|4|2: full rebind, new item or state change; bit 1 alone, a change in the included
        // binding, skips this block.
        long stateFlags = dirtyFlags & 14;
        if (stateFlags != 0) {
            if (viewModel != null) {
                liveData = viewModel.state;
            } else {
                liveData = null;
            }
            K(1, liveData);
            if (liveData != null) {
                loadResult2 = (LoadResult) liveData.getValue();
            } else {
                loadResult2 = null;
            }
            if (loadResult2 != null) {
                status = loadResult2.status;
            }
            // Only SUCCESS shows the list, and a null item, a null value or any other status gives
            // 8 (GONE). Example: setItem with a SUCCESS value leaves dirtyFlags 4 and the list
            // visible.
            boolean isList = status == LoadResult.Status.SUCCESS;
            if (stateFlags != 0) {
                dirtyFlags |= isList ? 32 : 16;
            }
            if (!isList) {
                listVisibility = 8;
            }
            loadResult = loadResult2;
        } else {
            loadResult = null;
        }
        // Same mask, so the list and screenState keep their last values when the state was not
        // re-read.
        if ((dirtyFlags & 14) != 0) {
            this.list.setVisibility(listVisibility);
            this.screenState.setResource(loadResult);
        }
        // Called unconditionally, after the list is updated.
        this.screenState.i();
    }

    @Override
    public void n() {
        synchronized (this) {
            // 8 is in mask 14, so the next pass re-reads the state; n() is also chained to the
            // included binding.
            this.mDirtyFlags = 8;
        }
        this.screenState.n();
        C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.screenState.l();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        // Id 0 (included binding) sets bit 1 and id 1 (state) sets bit 2; any other id returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeState((d.q.r) object, fieldId);
        }
        return onChangeScreenState((ScreenStateBinding) object, fieldId);
    }

    /**
     * Both handlers accept only fieldId 0; any other fieldId returns false without setting a bit.
     */
    private boolean onChangeScreenState(ScreenStateBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeState(d.q.r object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setItem(RenreLorViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 4 is in mask 14. A null item yields a null LoadResult and hides the list.
            this.mDirtyFlags |= 4;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setItem passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setItem((RenreLorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void I(d.q.l_2 lifecycleOwner) {
        super.I(lifecycleOwner);
        this.screenState.I(lifecycleOwner);
    }
}
