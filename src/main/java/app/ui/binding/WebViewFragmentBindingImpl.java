/*
 * Shows the WebView only when the view model's state LiveData holds a successful LoadResult, and
 * passes that result to the screen-state include. Dirty bit 1 marks an include change, 2 a change
 * in the observed LiveData, 4 a new view model and 8 invalidateAll. When bit 2, 4 or 8 is set,
 * executeBindings refreshes the include and the WebView, then always runs the include's pending
 * bindings. The lifecycle owner and invalidation are passed down to the include as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.ui.base.WebViewViewModel;
import pt.fenbevio.oceanus.R;

public class WebViewFragmentBindingImpl extends WebViewFragmentBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Three slots: slot 0 is the root RelativeLayout that holds the include_screen_state
        // layout at slot 2, and slot 1 is the WebView; no id map is used.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0, new String[] { "include_screen_state" }, new int[] { 2 },
                new int[] { R.layout.include_screen_state });
        viewIds = null;
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public WebViewFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, includes, viewIds));
    }

    private WebViewFragmentBindingImpl(DataBindingComponent component, View root, Object[] os) {
        // Field count 2 gives onFieldChange slot 0 for the include and slot 1 for the state
        // LiveData.
        super(component, root, 2,
                (ScreenStateBinding)os[2],
                (WebView)os[1]
        );
        rootLayout = (RelativeLayout)os[0];
        rootLayout.setTag((Object)null);
        webView.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return screenState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes the 0xE mask, so the next pass re-reads the LiveData and rewrites
            // both views; the assignment drops any earlier bits.
            dirtyFlags = 8L;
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
        // Example: if only the include changed, dirty is 1 and 1 & 0xE is 0, so the WebView and
        // resource are left as they are and only executeBindingsOn runs.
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
            // A status other than SUCCESS, or a missing value, leaves visibility at 8, which is
            // View.GONE, while the same resource, possibly null, goes to the include.
            if (success) {
                visibility = View.VISIBLE;
            }
        }
        if ((dirty & 0xEL) != 0L) {
            screenState.setResource(resource);
            webView.setVisibility(visibility);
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
        // A non-zero binding index returns false, so no rebind is requested for it.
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
    public void setViewModel(WebViewViewModel vm) {
        viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((WebViewViewModel) variable);
            return true;
        }
        return false;
    }
}
