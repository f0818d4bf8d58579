/*
 * Binds a notification detail screen to a NotificationDetailViewModel: three text views, a page
 * indicator, a recycler view and an included screen-state layout. It observes two LiveData fields:
 * state as local field 1 (dirty bit 2) and detail as field 2 (bit 4). setViewModel sets bit 8 and
 * invalidateAll sets bit 16. executeBindings takes and clears the flags, shows the content only
 * when the state is SUCCESS, fills the texts from the detail and then runs the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;

import app.ui.BindingAdapters;
import app.ui.LoadResult;
import app.notifications.NotificationDetailViewModel;
import lib.common.util.binding.TextBindings;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.NotificationDetail;

public class NotificationDetailBinding extends FragmentNewsDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Dirty bits: 1 local field 0, 2 state, 4 detail, 8 view model replaced, 16 full rebind; bits
     * 32 and 64 appear only on the local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        int rootIndex = 0;
        // The include sits inside the root (index 0) and fills slot 6 of seven; viewsWithIds is
        // null, so no extra views are looked up by id.
        includedLayouts.setIncludes(rootIndex, new String[]{"include_screen_state"}, new int[]{6}, new int[]{R.layout.include_screen_state});
        viewsWithIds = null;
    }

    public NotificationDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, NotificationDetailBinding.includedLayouts, NotificationDetailBinding.viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private NotificationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the registrations and onFieldChange.
        super(bindingComponent, root, 3, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (PageIndicator) bindings[5], (RecyclerView) bindings[4], (ScreenStateBinding) bindings[6]);
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.pageIndicator.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NotificationDetailViewModel detailViewModel = this.viewModel;
        String body = null;
        int contentVisibility = 0;
        LoadResult loadResult = null;
        NotificationDetail detail = null;
        String timestamp = null;
        int success = 0;
        String title = null;
        // 30 = 16 + 8 + 4 + 2; when only bit 1 is set, nothing is read.
        if ((localDirtyFlags & 30) != 0L) {
            // 26 = 16 + 8 + 2: state is reread on a full rebind, on a new view model or when the
            // state changes.
            if ((localDirtyFlags & 26) != 0L) {
                LiveData resourceData = null;
                if (detailViewModel != null) {
                    resourceData = detailViewModel.state;
                }

                this.updateLiveDataRegistration(1, resourceData);
                if (resourceData != null) {
                    loadResult = (LoadResult) resourceData.getValue();
                }

                // Only SUCCESS shows content; a null result or any other status gives 8
                // (View.GONE) for all five content views, and screenState still receives the
                // result.
                if ((loadResult != null ? loadResult.status : null) == LoadResult.Status.SUCCESS) {
                    success = 1;
                } else {
                    success = 0;
                }
                if ((localDirtyFlags & 26) != 0L) {
                    if (success != 0) {
                        localDirtyFlags |= 64;
                    } else {
                        localDirtyFlags |= 32;
                    }
                }

                contentVisibility = success != 0 ? 0 : 8;
            }

            // 28 = 16 + 8 + 4: the detail is reread on a full rebind, on a new view model or when
            // the detail changes.
            if (((localDirtyFlags & 28) != 0L)) {
                LiveData detailData = null;
                if (detailViewModel != null) {
                    detailData = detailViewModel.detail;
                }
                this.updateLiveDataRegistration(2, detailData);
                if (detailData != null) {
                    detail = (NotificationDetail) detailData.getValue();
                }
                // A null detail leaves body, timestamp and title null, and those nulls are still
                // written below.
                if (detail != null) {
                    body = detail.getBody();
                    timestamp = detail.getTimestamp();
                    title = detail.getTitle();
                }
            }
        }
        if ((localDirtyFlags & 26) != 0L) {
            this.titleText.setVisibility(contentVisibility);
            this.subtitleText.setVisibility(contentVisibility);
            this.footerText.setVisibility(contentVisibility);
            this.pageIndicator.setVisibility(contentVisibility);
            this.recyclerView.setVisibility(contentVisibility);
            this.screenState.setResource(loadResult);
        }
        if ((localDirtyFlags & 28) != 0L) {
            // The body goes to titleText, the timestamp to subtitleText and the title to
            // footerText.
            BindingAdapters.bindBody(this.titleText, body);
            BindingAdapters.bindTimestamp(this.subtitleText, timestamp);
            TextBindings.setText(this.footerText, title);
        }
        // Runs the included binding after its resource has been set.
        executeBindingsOn(this.screenState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.screenState.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }

        this.screenState.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variable) {
        boolean result = false;

        switch (localFieldId) {
            case 0:
                // Only variable id 0 marks a field dirty; other ids fall through and return false.
                if (variable == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }

                    return true;
                }
                break;
            case 1:
                if (variable == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }

                    return true;
                }
                break;
            case 2:
                if (variable == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }

                    return true;
                }
                break;
        }

        return result;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner var) {
        super.setLifecycleOwner(var);
        this.screenState.setLifecycleOwner(var);
    }

    @Override
    public void setViewModel(NotificationDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in both masks 26 and 28, so a new view model rereads state and detail and
            // re-registers both.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((NotificationDetailViewModel) variable);
            return true;
        }
        return false;
    }
}
