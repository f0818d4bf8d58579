package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import app.ui.summary.SummaryViewModel;
import com.google.android.material.button.MaterialButton;
import lib.common.util.binding.TextBindings;
import pt.fenbevio.oceanus.R;

public class ScreenStateButtonBinding extends SummaryFragmentBinding {

    /**
     * Size 4 matches the four slots, 0 to 3, of the mapped view array.
     */
    public static final ViewDataBinding.f_2 INCLUDES = new ViewDataBinding.f_2(4);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;
    public final FrameLayout frameRoot;

    static {
        // Binding slot 3 holds the included screen-state layout.
        INCLUDES.a(0, new String[]{"include_screen_state"}, new int[]{3}, new int[]{R.layout.include_screen_state});
        VIEW_IDS = null;
    }

    public ScreenStateButtonBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private ScreenStateButtonBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // 3 is passed as the parent's local field count. The casts follow the slot layout: slot 3
        // is the include, slot 2 the list and slot 1 the button.
        super(bindingComponent, root, 3,
                (ScreenStateBinding) bindings[3],
                (RecyclerView) bindings[2],
                (MaterialButton) bindings[1]);
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        summaryList.setTag(null);
        continueButton.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        String timeRange = null;
        int visibility = 0;
        LoadResult state = null;
        long dirtyFlags;
        // Copy and clear under the lock, so bits that x or setViewModel set after the snapshot
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SummaryViewModel viewModel = this.viewModel;
        // 0x1d is the union of the two masks below: 0x19 is 1 | 8 | 16 and 0x1c is 4 | 8 | 16.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> timeRangeLd = null;
                if (viewModel != null) {
                    timeRangeLd = viewModel.timeRangeLabel;
                }
                // Called even when the view model is null, in which case it receives a null
                // source.
                K(0, timeRangeLd);
                if (timeRangeLd != null) {
                    timeRange = timeRangeLd.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<LoadResult> stateLd = null;
                if (viewModel != null) {
                    stateLd = viewModel.state;
                }
                K(2, stateLd);
                if (stateLd != null) {
                    state = stateLd.getValue();
                }
                boolean stateIsSuccess = false;
                if (state != null) {
                    // Only SUCCESS counts; a null state or any other status leaves the list
                    // hidden.
                    if (state.status == LoadResult.Status.SUCCESS) {
                        stateIsSuccess = true;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (stateIsSuccess) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, a state with status SUCCESS
                // gives 0 and any other state gives 8.
                visibility = stateIsSuccess ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            screenState.setResource(state);
            summaryList.setVisibility(visibility);
        }
        // For example, a state-only change sets bit 4. Since 4 & 0x19 is 0, the button text is
        // left alone, while 4 & 0x1c updates the include and the list.
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindings.setText(continueButton, timeRange);
        }
        // Runs on every pass, whatever bits were set.
        screenState.i();
    }

    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        boolean targetView0 = false;
        boolean targetView1 = false;
        boolean targetView2 = false;
        // Each case sets one bit when sourceId is 0 and returns whether it did; any other id or
        // sourceId returns false.
        switch (id) {
            case 0:
                targetView0 = false;
                // Case 0 sets bit 1, which only the 0x19 mask reads, so only the button text is
                // refreshed.
                d.q.r timeRangeData = (d.q.r) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                        targetView0 = true;
                    }
                }
                return targetView0;
            case 1:
                targetView1 = false;
                ScreenStateBinding screenStateBinding = (ScreenStateBinding) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                        }
                        targetView1 = true;
                    }
                }
                return targetView1;
            case 2:
                targetView2 = false;
                // Case 2 sets bit 4, which the 0x1c mask reads to refresh the include and the
                // list.
                d.q.r stateData = (d.q.r) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                        }
                        targetView2 = true;
                    }
                }
                return targetView2;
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
    public void setViewModel(SummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in both masks, so a new view model refreshes the text, the include and the
            // list.
            dirtyFlags |= 8L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((SummaryViewModel) variable);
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
            // 16 is in both masks, so the next pass recomputes everything; the include is reset
            // too.
            dirtyFlags = 16L;
        }
        screenState.n();
        C();
    }
}
