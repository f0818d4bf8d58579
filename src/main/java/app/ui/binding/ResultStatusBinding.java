/*
 * Drives a status panel from a LoadResult plus two strings. Each of six LoadResult statuses makes
 * its own set of views visible, and the message and title strings are written into two text views.
 * The three setters store a value, mark one dirtyFlags bit and request a rebind. executeBindings
 * snapshots the flags and updates only the views whose bits are set. Nothing inside the values is
 * observed, so a change takes effect only through a setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ui.LoadResult;

public class ResultStatusBinding extends ScreenStateBinding  {

    /**
     * Bits: 0x1 title, 0x2 resource, 0x4 message, 0x8 first bind.
     */
    public long dirtyFlags = -1L;

    public ResultStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, with no includes and no id-only views, so every view comes from the layout's
        // binding positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }
    private ResultStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has work.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[8]
            );
        this.imageView.setTag(null);
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.progressBar.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.valueView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks used by executeBindings (0xa, 0xc, 0x9), so the first
                // pass sets every visibility and both texts.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMessage(@Nullable String Message) {
        // The value is stored before 0x4 is marked and a rebind requested, so the next pass reads
        // the new value.
        this.message = Message;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable LoadResult Resource) {
        this.resource = Resource;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (3 == variableId) {
            setMessage((String) variable);
        } else if (4 == variableId) {
            setResource((LoadResult) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so a setter racing this pass schedules a fresh one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadResult.Status resourceStatus = null;
        String title = this.title;
        LoadResult resource = this.resource;
        String message = this.message;
        int resourceCustomErrorVISIBLEGONE = 0;
        int resourceEmptyVISIBLEGONE = 0;
        int resourceNetworkVISIBLEGONE = 0;
        int resourceLoadingVISIBLEGONE = 0;
        int resourceFailVISIBLEGONE = 0;
        int resourceSuccessVISIBLEGONE = 0;

        // bit 1 (0x2): resource, bit 3 (0x8): initial bind
        if ((dirtyFlags & 0xaL) != 0) {
            // A null resource leaves the status null, which equals none of the six statuses, so
            // every status view goes GONE.
            if(resource != null) {
                // read resource.status
                resourceStatus = resource.status;
            }
            boolean resourceCustomError = resourceStatus == LoadResult.Status.CUSTOM_ERROR;
            boolean resourceEmpty = resourceStatus == LoadResult.Status.NO_RESULTS;
            boolean resourceNetwork = resourceStatus == LoadResult.Status.NO_NETWORK;
            boolean resourceLoading = resourceStatus == LoadResult.Status.RUNNING;
            boolean resourceFail = resourceStatus == LoadResult.Status.FAILED;
            // Example: a SUCCESS status is not SUCCESS_SUBMIT and matches none of the six checks,
            // so it too hides every view here.
            boolean resourceSuccess = resourceStatus == LoadResult.Status.SUCCESS_SUBMIT;
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceCustomError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceNetwork) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceLoading) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceFail) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(resourceSuccess) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // The statuses exclude each other, so at most one group below is visible: RUNNING
            // shows only the progress bar, NO_NETWORK only dateView, and SUCCESS_SUBMIT the image,
            // value view and action button together.
            resourceCustomErrorVISIBLEGONE = resourceCustomError ? View.VISIBLE : View.GONE;
            resourceEmptyVISIBLEGONE = resourceEmpty ? View.VISIBLE : View.GONE;
            resourceNetworkVISIBLEGONE = resourceNetwork ? View.VISIBLE : View.GONE;
            resourceLoadingVISIBLEGONE = resourceLoading ? View.VISIBLE : View.GONE;
            resourceFailVISIBLEGONE = resourceFail ? View.VISIBLE : View.GONE;
            resourceSuccessVISIBLEGONE = resourceSuccess ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // imageView, valueView and actionButton share the SUCCESS_SUBMIT visibility.
            this.imageView.setVisibility(resourceSuccessVISIBLEGONE);
            // titleView shows only for CUSTOM_ERROR and receives the message text below, so that
            // text appears only in that state.
            this.titleView.setVisibility(resourceCustomErrorVISIBLEGONE);
            this.subtitleView.setVisibility(resourceFailVISIBLEGONE);
            this.progressBar.setVisibility(resourceLoadingVISIBLEGONE);
            this.dateView.setVisibility(resourceNetworkVISIBLEGONE);
            this.statusView.setVisibility(resourceEmptyVISIBLEGONE);
            this.valueView.setVisibility(resourceSuccessVISIBLEGONE);
            this.actionButton.setVisibility(resourceSuccessVISIBLEGONE);
        }
        // Runs when the message changed or on the first pass; the message, not the title, fills
        // titleView.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The title string fills valueView, which is visible only for SUCCESS_SUBMIT.
            TextViewBindingAdapter.setText(this.valueView, title);
        }
    }
}
