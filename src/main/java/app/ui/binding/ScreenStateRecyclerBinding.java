package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import o.a.a.h.feed.likes.LikesViewModel;
import pt.fenbevio.oceanus.R;

public class ScreenStateRecyclerBinding extends FeedLikesFragmentBinding {

    /**
     * Size 3 covers slots 0 to 2; the include is slot 2.
     */
    public static final ViewDataBinding.f_2 INCLUDES = new ViewDataBinding.f_2(3);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;
    public final ConstraintLayout recyclerRoot;

    static {
        // Binding slot 2 holds the included screen-state layout.
        INCLUDES.a(0, new String[]{"include_screen_state"}, new int[]{2}, new int[]{R.layout.include_screen_state});
        VIEW_IDS = null;
    }

    public ScreenStateRecyclerBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private ScreenStateRecyclerBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // 2 is the parent's local field count. Slot 1 is the recycler and slot 2 the include.
        super(bindingComponent, root, 2,
                (RecyclerView) bindings[1],
                (ScreenStateBinding) bindings[2]);
        recyclerView.setTag(null);
        recyclerRoot = (ConstraintLayout) bindings[0];
        recyclerRoot.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        int visibility = 0;
        long dirtyFlags;
        // Copy and clear under the lock, so bits set by x or setViewModel after the snapshot
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoadResult state = null;
        BaseViewModel viewModel = this.feedViewModel;
        // 0xe is 2 | 4 | 8, so a state change, a new view model or a full refresh each re-read the
        // state.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<LoadResult> stateLd = null;
            if (viewModel != null) {
                stateLd = viewModel.state;
            }
            // Receives a null source when there is no view model.
            K(1, stateLd);
            if (stateLd != null) {
                state = stateLd.getValue();
            }
            boolean stateIsSuccess = false;
            if (state != null) {
                stateIsSuccess = state.status == LoadResult.Status.SUCCESS;
            }
            // Visibility starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) unless the status is
            // SUCCESS. For example, a null state gives 8.
            if (stateIsSuccess) {
                dirtyFlags |= 32L;
            } else {
                dirtyFlags |= 16L;
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            recyclerView.setVisibility(visibility);
            screenState.setResource(state);
        }
        // Runs on every pass, whatever bits were set.
        screenState.i();
    }

    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        boolean targetView0 = false;
        boolean targetView1 = false;
        switch (id) {
            case 0:
                targetView0 = false;
                ScreenStateBinding screenStateBinding = (ScreenStateBinding) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                        targetView0 = true;
                    }
                }
                return targetView0;
            // Case 1 sets bit 2, which lies inside the 0xe mask; each case returns true only when
            // sourceId is 0.
            case 1:
                targetView1 = false;
                d.q.r stateData = (d.q.r) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                        }
                        targetView1 = true;
                    }
                }
                return targetView1;
        }
        return false;
    }

    @Override
    public void I(d.q.l_2 parentOwner) {
        super.I(parentOwner);
        // The include gets the same owner as its host, after the parent call.
        screenState.I(parentOwner);
    }

    @Override
    public void setViewModel(LikesViewModel viewModel) {
        // Stored in the field that h reads as a BaseViewModel, so only its state source is used.
        this.feedViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((LikesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (screenState.l()) {
            return true;
        }
        return false;
    }

    @Override
    public void n() {
        synchronized (this) {
            // 8 lies inside 0xe, so the next pass recomputes everything; the include is reset too.
            dirtyFlags = 8L;
        }
        screenState.n();
        C();
    }
}
