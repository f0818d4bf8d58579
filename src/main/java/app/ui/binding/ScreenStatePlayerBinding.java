package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.LoadResult;
import app.ui.mediaslider.MediaSliderViewModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import pt.fenbevio.oceanus.R;

public class ScreenStatePlayerBinding extends FullScreenMediaFragmentBinding {

    /**
     * Size 4 covers slots 0 to 3; slot 3 is the include.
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

    public ScreenStatePlayerBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private ScreenStatePlayerBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // 4 is the parent's local field count. The casts take slot 1 as the photo view, slot 3 as
        // the include and slot 2 as the player.
        super(bindingComponent, root, 4,
                (PhotoView) bindings[1],
                (ScreenStateBinding) bindings[3],
                (PlayerView) bindings[2]);
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        photoView.setTag(null);
        playerView.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        long dirtyFlags;
        // Copy and clear under the lock, so bits set by x or setViewModel after the snapshot
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility0 = 0;
        int visibility1 = 0;
        LoadResult state = null;
        // These boxed false defaults stand until a source value is read.
        Boolean isImage = false;
        MediaSliderViewModel viewModel = this.viewModel;
        Boolean isVideo = false;
        // 0x3d joins the three masks: 0x31 is 1 | 0x10 | 0x20, 0x34 is 4 | 0x10 | 0x20 and 0x38 is
        // 8 | 0x10 | 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> isImageLd = null;
                if (viewModel != null) {
                    isImageLd = viewModel.isImage;
                }
                // Receives a null source when there is no view model.
                K(0, isImageLd);
                if (isImageLd != null) {
                    isImage = isImageLd.getValue();
                }
                boolean isImageB = ViewDataBinding.F(isImage);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isImageB) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so true gives 0 and false gives 8.
                visibility0 = isImageB ? 0 : 8;
            }
            // The state is only read here, not mapped to a visibility; it goes to the include
            // unchanged.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<LoadResult> stateLd = null;
                if (viewModel != null) {
                    stateLd = viewModel.state;
                }
                K(2, stateLd);
                if (stateLd != null) {
                    state = stateLd.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> isVideoLd = null;
                if (viewModel != null) {
                    isVideoLd = viewModel.isVideo;
                }
                K(3, isVideoLd);
                if (isVideoLd != null) {
                    isVideo = isVideoLd.getValue();
                }
                boolean isVideoB = F(isVideo);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (isVideoB) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // For example, isVideo true gives 0 and a visible player, whatever isImage holds.
                visibility1 = isVideoB ? 0 : 8;
            }
        }
        // For example, an isVideo change sets bit 8. Since 8 & 0x31 and 8 & 0x34 are both 0, only
        // the player visibility is updated.
        if ((dirtyFlags & 0x31L) != 0) {
            photoView.setVisibility(visibility0);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            screenState.setResource(state);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            playerView.setVisibility(visibility1);
        }
        // Runs on every pass, whatever bits were set.
        screenState.i();
    }

    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        boolean targetView0 = false;
        boolean targetView1 = false;
        boolean targetView2 = false;
        boolean targetView3 = false;
        // Each case sets one bit when sourceId is 0 and returns whether it did: case 0 sets bit 1,
        // case 2 bit 4 and case 3 bit 8. Any other id or sourceId returns false.
        switch (id) {
            case 0:
                targetView0 = false;
                d.q.r isImageData = (d.q.r) targetView;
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
            case 3:
                targetView3 = false;
                d.q.r isVideoData = (d.q.r) targetView;
                {
                    if (sourceId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                        }
                        targetView3 = true;
                    }
                }
                return targetView3;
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
    public void setViewModel(MediaSliderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in all three masks, so a new view model refreshes the photo view, the
            // include and the player.
            dirtyFlags |= 0x10L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((MediaSliderViewModel) variable);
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
            // 32 is 0x20, which is in all three masks, so the next pass recomputes everything; the
            // include is reset too.
            dirtyFlags = 32L;
        }
        screenState.n();
        C();
    }
}
