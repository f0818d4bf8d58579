/*
 * Binds an AccessLogViewModel to a layout made of a FrameLayout root, a refresh button, a log
 * RecyclerView and an included screen-state layout. x() turns each observed source into a bit of
 * mDirtyFlags, and setViewModel and n() set further bits. h() copies and zeroes the flags under
 * the lock, then refreshes only the views whose masks overlap them. Bit 1 tracks the error-message
 * LiveData, 2 the included binding, 4 the state LiveData, 8 a new view model and 16 a full rebind.
 * n(), l() and the lifecycle owner are chained into the included screenState binding, and h()
 * calls its i() at the end of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.accesslog.ui.AccessLogViewModel;
import app.ui.LoadResult;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DiaryListBindingImpl extends AccessLogBinding {

    /**
     * Describes the single include: root index 0 carries include_screen_state, whose binding sits
     * at index 3 of the bindings array.
     */
    public static final ViewDataBinding.f_2 includedLayouts;

    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags;

    public final FrameLayout rootLayout;

    static {
        // The size 4 matches the four array slots the private constructor reads: root, button,
        // list and include.
        ViewDataBinding.f_2 layouts = new ViewDataBinding.f_2(4);
        includedLayouts = layouts;
        layouts.a(0, new String[]{"include_screen_state"}, new int[]{3}, new int[]{R.layout.include_screen_state});
        viewsWithIds = null;
    }

    public DiaryListBindingImpl(d.k.f_2 bindingComponent, View root) {
        // The private constructor reads this array as index 0 the root, 1 the refresh button, 2
        // the log list and 3 the included screen state.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DiaryListBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the error-message LiveData, 1 the included
        // screenState and 2 the state LiveData, the same ids x() dispatches on.
        super(bindingComponent, root, 3, (RecyclerView) bindings[2], (MaterialButton) bindings[1], (ScreenStateBinding) bindings[3]);
        // All bits are set first, then n() narrows them to 16.
        this.mDirtyFlags = -1L;
        this.logList.setTag(null);
        this.refreshButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        long dirtyFlags;
        AccessLogViewModel viewModel;
        LoadResult loadResult = null;
        LiveData logsLiveData;
        String errorMessage;
        LiveData errorLiveData;
        // Copying and zeroing happen in one block, so a bit set by a callback while the views are
        // being written is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int logsVisibility = 0;
        viewModel = this.viewModel;
        Object status = null;
        // 29 = 16|8|4|1; bit 2 alone, a change in the included binding, skips both reads below.
        if ((29 & dirtyFlags) != 0) {
            // 25 = 16|8|1: the error text is re-read only for a full rebind, a new view model or
            // an error-message change.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    errorLiveData = viewModel.errorMessage;
                } else {
                    errorLiveData = null;
                }
                // Passed to K under local field id 0, the id that x() routes to
                // onChangeErrorMessage.
                K(0, errorLiveData);
                if (errorLiveData != null) {
                    errorMessage = (String) errorLiveData.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            // 28 = 16|8|4: the state is re-read for a full rebind, a new view model or a state
            // change.
            long logsFlags = dirtyFlags & 28;
            if (logsFlags != 0) {
                if (viewModel != null) {
                    logsLiveData = viewModel.state;
                } else {
                    logsLiveData = null;
                }
                K(2, logsLiveData);
                if (logsLiveData != null) {
                    loadResult = (LoadResult) logsLiveData.getValue();
                } else {
                    loadResult = null;
                }
                if (loadResult != null) {
                    status = loadResult.status;
                }
                // Only SUCCESS shows the list. A null model, a null value or any other status
                // leaves logsVisibility at 8 (GONE). Example: dirtyFlags 4 with a SUCCESS value
                // gives 0 (VISIBLE).
                boolean isSuccess = status == LoadResult.Status.SUCCESS;
                if (logsFlags != 0) {
                    // Records the branch in the local copy only, as 64 or 32; mDirtyFlags is not
                    // changed.
                    dirtyFlags |= isSuccess ? 64 : 32;
                }
                if (!isSuccess) {
                    logsVisibility = 8;
                }
            }
        } else {
            errorMessage = null;
        }
        // Same mask as the read, so when the state was not re-read the list and screenState keep
        // their last values.
        if ((28 & dirtyFlags) != 0) {
            this.logList.setVisibility(logsVisibility);
            this.screenState.setResource(loadResult);
        }
        if ((dirtyFlags & 25) != 0) {
            // The error message becomes the refresh button's text, and null is passed when there
            // is no model or no value.
            TextViewBindingAdapter.setText(this.refreshButton, errorMessage);
        }
        // Runs unconditionally, after this binding's own views are set.
        this.screenState.i();
    }

    @Override
    public void n() {
        synchronized (this) {
            // 16 is in every mask of h(), so the next pass recomputes all bindings; n() is chained
            // to the included binding before C().
            this.mDirtyFlags = 16;
        }
        this.screenState.n();
        C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            // Reports pending work from this binding first, and from the included binding only
            // when this one is clean.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.screenState.l();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to bits 1, 2 and 4; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeLogs((d.q.r) object, fieldId);
            }
            return onChangeScreenState((ScreenStateBinding) object, fieldId);
        }
        return onChangeErrorMessage((d.q.r) object, fieldId);
    }

    /**
     * Each onChange handler accepts only fieldId 0, sets its bit and returns true; any other
     * fieldId returns false and sets nothing.
     */
    private boolean onChangeScreenState(ScreenStateBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeErrorMessage(d.q.r object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLogs(d.q.r object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setViewModel(AccessLogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in both masks 25 and 28, so the next pass re-reads both values from the new
            // model. A null model clears the button text and hides the list.
            this.mDirtyFlags |= 8;
        }
        e(7);
        super.C();
    }

    @Override
    public void I(d.q.l_2 lifecycleOwner) {
        // The included binding gets the same lifecycle owner as this one.
        super.I(lifecycleOwner);
        this.screenState.I(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted, and a value of another type fails the cast with
        // ClassCastException. Other ids return false and leave the model unchanged.
        if (7 == variableId) {
            setViewModel((AccessLogViewModel) variable);
            return true;
        }
        return false;
    }
}
