/*
 * Keeps an absence list layout in step with an AbsenceListViewModel. The RecyclerView's visibility
 * and the included screen-state binding follow the view model's state LiveData, and the two
 * MaterialButtons' visibility follows the justifyEnabled and fabVisible fields. Change callbacks
 * through x() and setViewModel only set bits in mDirtyFlags while holding the object lock. h()
 * later takes and clears those bits and updates just the views whose mask matches. n() marks a
 * full rebind and passes the request on to the include, and l() reports pending work here or in
 * the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.LoadResult;
import absence.justify.filter.AbsenceListViewModel;
import pt.fenbevio.oceanus.R;

public class AbsenceBindingImpl extends AbsenceListFragmentBinding {

    /**
     * Pairs index 4 with the include_screen_state layout, which is why the constructor casts slot
     * 4 of its view array to ScreenStateBinding.
     */
    public static final ViewDataBinding.f_2 sIncludes;
    /**
     * Maps two layout ids to slots 5 and 6 of the constructor's view array, which become the
     * NestedScrollView and the ExtendedFloatingActionButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.f_2(7);
        sIncludes.a(0, 
            new String[] {"include_screen_state"},
            new int[] {4},
            new int[] {R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.absence_scroll_view, 5);
        sViewsWithIds.put(R.id.fab_justify, 6);
    }

    /**
     * Bits: 0x1 state, 0x2 fabVisible, 0x4 the included binding, 0x8 justifyEnabled, 0x10 the view
     * model, 0x20 full rebind. It starts with every bit set until the constructor's call to n()
     * replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public AbsenceBindingImpl(d.k.f_2 bindingComponent, View root) {
        // Asks for a seven-slot array, one slot for each index 0 to 6 used by the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AbsenceBindingImpl(d.k.f_2 bindingComponent, View root, Object[] constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds) {
        // The 4 passed up matches the four localFieldIds 0 to 3 that x() dispatches on. Each cast
        // takes the slot whose index the static tables assign, so renumbering one side without the
        // other breaks the casts.
        super(bindingComponent, root, 4,
                (RecyclerView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[3],
                (MaterialButton) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[1],
                (MaterialButton) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[2],
                (NestedScrollView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[5],
                (FrameLayout) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[0],
                (ExtendedFloatingActionButton) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[6],
                (ScreenStateBinding) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[4]);
        this.itemList.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.contentContainer.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be read back
        // with View.getTag and that key.
        root.setTag(d.k.s.a.dataBinding, this);

        // Must stay last, because n() calls into includedScreenState, which the super call has
        // only just assigned. It also sets the full-rebind bit, so the first h() pass binds every
        // view.
        n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedScreenState.l()) {
            return true;
        }
        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includedScreenState.n();
        C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((d.q.r) object, fieldId);
            case 1 :
                return onChangeViewModelFabVisible((d.k.l_2) object, fieldId);
            case 2 :
                return onChangeIncludedScreenState((ScreenStateBinding) object, fieldId);
            case 3 :
                return onChangeViewModelJustifyEnabled((d.k.l_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(d.q.r ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFabVisible(d.k.l_2 ViewModelFabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedScreenState(ScreenStateBinding IncludedScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJustifyEnabled(d.k.l_2 ViewModelJustifyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void I(d.q.l_2 lifecycleOwner) {
        super.I(lifecycleOwner);
        this.includedScreenState.I(lifecycleOwner);
    }

    @Override
    public void setViewModel(AbsenceListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((AbsenceListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void h() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelJavaLangObjectNullViewModelStateEStatusSuccessVISIBLEGONE = 0;
        int viewModelFabVisibleJavaLangObjectNullFalseVISIBLEGONE = 0;
        int viewModelJustifyEnabledJavaLangObjectNullFalseVISIBLEGONE = 0;
        AbsenceListViewModel viewModel = this.viewModel;
        LiveData viewModelState = null;
        LoadResult viewModelStateGetValue = null;
        boolean viewModelStateEStatusSuccess = false;

        // 0x3b covers every bit except 0x4, so a change reported by the included binding alone
        // reads no view-model values here.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        viewModelState = viewModel.state;
                    }
                // Id 0 is the localFieldId that x() maps to onChangeViewModelState; with no view
                // model, null is passed.
                K(0, viewModelState);
                    if (viewModelState != null) {
                        viewModelStateGetValue = (LoadResult) viewModelState.getValue();
                    }


                    // A null LoadResult, or any status other than SUCCESS, gives false. For
                    // example, a SUCCESS value makes itemList VISIBLE, while an unset state value
                    // hides it with GONE.
                    viewModelStateEStatusSuccess = (viewModelStateGetValue != null ? viewModelStateGetValue.status : null) == LoadResult.Status.SUCCESS;
                    if (viewModelStateEStatusSuccess) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }


                    viewModelJavaLangObjectNullViewModelStateEStatusSuccessVISIBLEGONE = (viewModelStateEStatusSuccess) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                d.k.l_2 viewModelFabVisible = null;
                    if (viewModel != null) {
                        viewModelFabVisible = viewModel.fabVisible;
                    }
                L(1, viewModelFabVisible);
                // A missing field reads as false, so secondButton is GONE when there is no view
                // model.
                boolean viewModelFabVisibleE = viewModelFabVisible != null ? viewModelFabVisible.get() : false;
                    if (viewModelFabVisibleE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }


                    viewModelFabVisibleJavaLangObjectNullFalseVISIBLEGONE = (viewModelFabVisibleE ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                d.k.l_2 viewModelJustifyEnabled = null;
                    if (viewModel != null) {
                        viewModelJustifyEnabled = viewModel.justifyEnabled;
                    }
                L(3, viewModelJustifyEnabled);
                boolean viewModelJustifyEnabledE = viewModelJustifyEnabled != null ? viewModelJustifyEnabled.get() : false;
                    if (viewModelJustifyEnabledE) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }


                    viewModelJustifyEnabledJavaLangObjectNullFalseVISIBLEGONE = (viewModelJustifyEnabledE ? View.VISIBLE : View.GONE);
            }
        }
        // The list and the include are updated from the same snapshot of the state value. The
        // include receives the raw LoadResult, including null.
        if ((dirtyFlags & 0x31L) != 0) {
            this.itemList.setVisibility(viewModelJavaLangObjectNullViewModelStateEStatusSuccessVISIBLEGONE);
            this.includedScreenState.setResource(viewModelStateGetValue);
        }
        // firstButton follows justifyEnabled, while secondButton below follows fabVisible.
        if ((dirtyFlags & 0x38L) != 0) {
            this.firstButton.setVisibility(viewModelJustifyEnabledJavaLangObjectNullFalseVISIBLEGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.secondButton.setVisibility(viewModelFabVisibleJavaLangObjectNullFalseVISIBLEGONE);
        }
        includedScreenState.i();
    }
}
