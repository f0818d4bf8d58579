package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.FullScreenDocumentViewModel;
import app.ui.LoadResult;
import pt.fenbevio.oceanus.R;

/**
 * Binds a FullScreenDocumentViewModel to the document viewer: viewModel.state feeds the included
 * screen state. Which of the PDF and photo views shows the document is left to the fragment, which
 * knows the document's type. Dirty bits: 0x1 state, 0x2 include, 0x4 view model, 0x8 full rebind.
 */
public class FullScreenDocumentFragmentBindingImpl extends FullScreenDocumentFragmentBinding {
    public static final IncludedLayouts sIncludes;
    static {
        // Slots: 0 root, 1 PDF view, 2 photo view, 3 the included screen state.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{3}, new int[]{R.layout.include_screen_state});
    }

    @NonNull
    public final FrameLayout mboundView0;

    public FullScreenDocumentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private FullScreenDocumentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 viewModel.state, 1 the include.
        super(bindingComponent, root, 2
            , (PDFView) bindings[1]
            , (PhotoView) bindings[2]
            , (ScreenStateBinding) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfView.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        includedScreenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedScreenState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((FullScreenDocumentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FullScreenDocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedScreenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 (a change of the whole value) marks the field's bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullScreenDocumentViewModel viewModel = mViewModel;
        LoadResult state = null;
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<LoadResult> stateData = viewModel != null ? viewModel.state : null;
            updateLiveDataRegistration(0, stateData);
            if (stateData != null) {
                state = stateData.getValue();
            }
            this.includedScreenState.setResource(state);
        }
        executeBindingsOn(includedScreenState);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
