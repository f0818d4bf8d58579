/*
 * Shows a paging row's state by visibility alone. While the LoadResult status is RUNNING, the
 * progress bar shows and the message and action button are gone; for any other status or a null
 * state, the reverse holds. setPagingState and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings copies and clears them and applies all three visibilities when either
 * bit of the 0x3 mask is set. Nothing is observed, so changes inside a LoadResult already set are
 * not picked up until setPagingState or invalidateAll is called again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.ui.LoadResult;

public class PagingRowStateBindingImpl extends PagingRowStateBinding  {

    public PagingRowStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four bound views, no includes and no views found by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private PagingRowStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (MaterialButton) bindings[1]
            , (ProgressBar) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // A full refresh lets the first pass set all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 from setPagingState it makes up
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed slots, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPagingState(@Nullable LoadResult PagingState) {
        this.mPagingState = PagingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the property id that setVariable accepts for pagingState.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the id setPagingState passes to notifyPropertyChanged.
        if (4 == variableId) {
            setPagingState((LoadResult) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock so that a change made during the pass sets bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadResult pagingState = mPagingState;
        int messageViewVisibility = 0;
        boolean pagingStateStatusRUNNING = false;
        int actionButtonVisibility = 0;
        int progressBarVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // read pagingState.status == Status.RUNNING
                pagingStateStatusRUNNING = (pagingState != null ? pagingState.status : null) == LoadResult.Status.RUNNING;
            // The bits added here only mark the chosen branches in the local copy; the
            // visibilities below read the boolean directly.
            if ((dirtyFlags & 0x3L) != 0) {
                if (pagingStateStatusRUNNING) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (pagingStateStatusRUNNING) {
                            dirtyFlags |= 0x4L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read pagingState.status == Status.RUNNING ? View.GONE : View.VISIBLE
            messageViewVisibility = ((pagingStateStatusRUNNING) ? (View.GONE) : (View.VISIBLE));
            // read pagingState.status == Status.RUNNING ? View.GONE : View.VISIBLE
            actionButtonVisibility = ((pagingStateStatusRUNNING) ? (View.GONE) : (View.VISIBLE));
            // read pagingState.status == Status.RUNNING ? View.VISIBLE : View.GONE
            progressBarVisibility = ((pagingStateStatusRUNNING) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.messageView.setVisibility(messageViewVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pagingState
        flag 1 (0x2L): null
        flag 2 (0x4L): pagingState.status == Status.RUNNING ? View.GONE : View.VISIBLE
        flag 3 (0x8L): pagingState.status == Status.RUNNING ? View.GONE : View.VISIBLE
        flag 4 (0x10L): pagingState.status == Status.RUNNING ? View.VISIBLE : View.GONE
        flag 5 (0x20L): pagingState.status == Status.RUNNING ? View.VISIBLE : View.GONE
    flag mapping end*/
}
