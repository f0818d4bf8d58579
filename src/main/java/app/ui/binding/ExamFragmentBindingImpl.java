/*
 * Shows the exam content only once the view model's state LiveData holds a successful LoadResult,
 * and hands that result to the screen-state include. Dirty bits record what changed: 1 for the
 * include, 2 for the observed LiveData, 4 for a new view model and 8 for invalidateAll. When bit
 * 2, 4 or 8 is set, executeBindings re-registers the LiveData, reads its value and updates the
 * root visibility and the include, then always runs the include's own pending bindings. The
 * lifecycle owner and invalidation are forwarded to the include as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.exam.ExamViewModel;
import pt.fenbevio.oceanus.R;

public class ExamFragmentBindingImpl extends ExamFragmentBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Eight slots: the include_screen_state layout inside slot 0 fills slot 2, the id map
        // fills slots 3 to 7, and slot 1 is the ConstraintLayout read below.
        includes = new IncludedLayouts(8);
        includes.setIncludes(0, new String[] { "include_screen_state" }, new int[] { 2 },
                new int[] { R.layout.include_screen_state });
        viewIds = new SparseIntArray();
        viewIds.put(R.id.exam_list_scroll_view, 3);
        viewIds.put(R.id.exam_recent_label, 4);
        viewIds.put(R.id.exam_recent_list, 5);
        viewIds.put(R.id.exam_all_label, 6);
        viewIds.put(R.id.exam_all_list, 7);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ExamFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, includes, viewIds));
    }

    private ExamFragmentBindingImpl(DataBindingComponent component, View root, Object[] os) {
        // Field count 2 reserves slot 0 for the include and slot 1 for the state LiveData, which
        // is how onFieldChange reads them; os[0], the outer FrameLayout, is kept as the container.
        super(component, root, 2,
                (TextView)os[6],
                (RecyclerView)os[7],
                (NestedScrollView)os[3],
                (TextView)os[4],
                (RecyclerView)os[5],
                (FrameLayout)os[0],
                (ScreenStateBinding)os[2]
        );

        container.setTag((Object)null);
        rootLayout = (ConstraintLayout)os[1];
        rootLayout.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return screenState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any bits already set, and bit 8 alone is enough to
            // pass the 0xE mask in executeBindings.
            this.dirtyFlags = 8L;
        }
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        LiveData ld;
        int visibility = 8;
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        LoadResult resource = null;

        BaseViewModel vm = viewModel;
        // 0xE covers bits 2, 4 and 8. Example: after setViewModel, dirty is 4 and 4 & 0xE is 4, so
        // the views refresh; after only an include change, dirty is 1 and 1 & 0xE is 0, so only
        // the include's own bindings run.
        long bits = dirty & 0xEL;
        if (bits != 0L) {
            boolean success = false;
            ld = vm != null
                    ? vm.state
                    : null;
            // Field slot 1 tracks the view model's state LiveData
            updateLiveDataRegistration(1, ld);
            if (ld != null) {
                resource = (LoadResult) ld.getValue();
            }
            if (resource != null) {
                success = resource.status == LoadResult.Status.SUCCESS;
            }

            if (bits != 0L) {
                dirty |= success
                        ? 32 : 16;
            }
            // A status other than SUCCESS, or a missing view model, LiveData or value, leaves
            // visibility at 8, which is View.GONE.
            if (success) {
                visibility = View.VISIBLE;
            }
        }
        if ((dirty & 0xEL) != 0L) {
            this.rootLayout.setVisibility(visibility);
            screenState.setResource(resource);
        }
        executeBindingsOn(this.screenState);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int bindingIndex) {
        switch (index) {
            case 0 :
                return this.onChangeScreenState((ScreenStateBinding) object, bindingIndex);
            case 1 :
                return this.onChangeViewModelState((d.q.r) object, bindingIndex);
        }
        return false;
    }

    private boolean onChangeScreenState(ScreenStateBinding binding, int bindingIndex) {
        boolean changed;
        // Only binding index 0 marks this binding dirty; any other index returns false and
        // requests no rebind.
        if (bindingIndex != 0)
            return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
        }
        return changed;
    }

    private boolean onChangeViewModelState(d.q.r state, int bindingIndex) {
        boolean changed;
        if (bindingIndex != 0)
            return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
            changed = true;
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        screenState.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(ExamViewModel vm) {
        viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((ExamViewModel) variable);
            return true;
        }
        return false;
    }
}
