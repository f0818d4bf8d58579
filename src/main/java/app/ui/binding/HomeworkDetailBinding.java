/*
 * Binds the homework detail screen to a HomeworkDetailViewModel by observing two LiveData values:
 * a load state, which drives the content and overlay visibility and feeds an included screen-state
 * layout, and the Homework, whose subject is rendered as HTML. Each change source owns a dirty
 * bit: 1 for the state LiveData, 2 for the include, 4 for the homework LiveData, 8 for the view
 * model and 16 for a full invalidation. executeBindings uses mask 25 for the state side and mask
 * 28 for the homework side, then always lets the include run its own pass. Invalidation, pending
 * checks and the lifecycle owner are all passed on to the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.homework.Homework;
import app.ui.BindingAdapters;
import app.ui.LoadResult;
import app.homework.HomeworkDetailViewModel;

public class HomeworkDetailBinding extends HomeworkDetailFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // There are eleven binding slots. The include inside slot 0, the root frame, is inflated
        // from include_screen_state and goes to slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(
                0,
                new String[]{"include_screen_state"},
                new int[]{4},
                new int[]{R.layout.include_screen_state});
    }

    public static final SparseIntArray VIEWS_BY_ID;

    static {
        // Views that have ids but no binding expressions are located by id and placed in slots 5
        // to 10.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.homework_created_date, 5);
        VIEWS_BY_ID.put(R.id.homework_delivery_date, 6);
        VIEWS_BY_ID.put(R.id.homework_description, 7);
        VIEWS_BY_ID.put(R.id.homework_attachments_label, 8);
        VIEWS_BY_ID.put(R.id.homework_docs_list, 9);
        VIEWS_BY_ID.put(R.id.state_loading, 10);
    }

    public long dirtyFlags = -1;
    // The base's views under the names used below: the content scroll view, the subject, the
    // loading-more overlay and the screen-state include.
    public final NestedScrollView attachmentsLabel;
    public final TextView subjectView;
    public final ConstraintLayout docsList;
    public final ScreenStateBinding stateInclude;

    public HomeworkDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_BY_ID));
    }

    private HomeworkDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to super reserves observed-field ids 0 to 2, which onFieldChange maps to
        // the state LiveData, the include and the homework LiveData.
        super(bindingComponent, root, 3, (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (RecyclerView) bindings[9], (NestedScrollView) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[0], (ConstraintLayout) bindings[3], (ScreenStateBinding) bindings[4], (ProgressBar) bindings[10]);
        this.attachmentsLabel = scrollView;
        this.subjectView = subtitleText;
        this.docsList = rootLayout;
        this.stateInclude = screenState;
        this.attachmentsLabel.setTag(null);
        this.subjectView.setTag(null);
        this.description.setTag(null);
        this.docsList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs a first full pass so every view is set before any variable arrives.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // The include is invalidated too, because bit 16 here only covers this binding's own
        // views.
        this.stateInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here, because the include's views are
        // refreshed through this binding's executeBindings.
        if (stateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHomeworkViewModelState((d.q.r) object, fieldId);
            case 1:
                return onChangeStateInclude((ScreenStateBinding) object, fieldId);
            case 2:
                return onChangeHomeworkViewModelHomework((d.q.r) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeworkViewModelState(d.q.r HomeworkViewModelState, int fieldId) {
        // Only field id 0 signals a changed value; any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateInclude(ScreenStateBinding StateInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeworkViewModelHomework(d.q.r HomeworkViewModelHomework, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it observes follows the screen's
        // lifecycle.
        stateInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(HomeworkDetailViewModel ViewModel) {
        this.homeworkViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeworkDetailViewModel homeworkViewModel = this.homeworkViewModel;
        int contentVisibility = 0;
        LoadResult stateValue;
        boolean isSuccess;
        boolean isRunningOverflow;
        int docsListVisibility;
        String subject;
        // Mask 29 leaves out only bit 2, an include change, which needs no work here beyond the
        // executeBindingsOn call at the end.
        if ((dirtyFlags & 29) != 0) {
            long stateFlags = dirtyFlags & 25;
            if (stateFlags != 0) {
                LiveData state;
                if (homeworkViewModel != null) {
                    state = homeworkViewModel.state;
                } else {
                    state = null;
                }
                // Registering under field id 0 observes the new LiveData and drops the previous
                // one. When there is no view model, null is passed and the old one is simply
                // dropped.
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    stateValue = (LoadResult) state.getValue();
                } else {
                    stateValue = null;
                }
                LoadResult.Status status;
                if (stateValue != null) {
                    status = stateValue.status;
                } else {
                    status = null;
                }
                isRunningOverflow = status == LoadResult.Status.RUNNING_OVERFLOW;
                isSuccess = status == LoadResult.Status.SUCCESS;
                if (stateFlags != 0) {
                    // Bits 32 to 1024 only record, on the local copy, which branch each condition
                    // took.
                    dirtyFlags |= isRunningOverflow ? 256 : 128;
                }
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= isSuccess ? 1024 : 512;
                }
                // Example: status RUNNING_OVERFLOW makes both the content and the overlay VISIBLE;
                // SUCCESS makes the content VISIBLE and the overlay GONE; any other status, or a
                // null value, hides both.
                docsListVisibility = isRunningOverflow ? View.VISIBLE : View.GONE;
            } else {
                stateValue = null;
                isSuccess = false;
                isRunningOverflow = false;
                // These fallback values are never applied: when bits 1, 8 and 16 are all clear,
                // mask 25 is zero and the state views are skipped.
                docsListVisibility = 0;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData homework;
                if (homeworkViewModel != null) {
                    homework = homeworkViewModel.homework;
                } else {
                    homework = null;
                }
                // Field id 2 ties the homework LiveData to bit 4, so a new Homework value rebinds
                // only the subject.
                updateLiveDataRegistration(2, homework);
                Homework homeworkValue;
                if (homework != null) {
                    homeworkValue = (Homework) homework.getValue();
                } else {
                    homeworkValue = null;
                }
                if (homeworkValue != null) {
                    subject = homeworkValue.getSubject();
                } else {
                    // A missing view model, LiveData or value leaves subject null, and that null
                    // is passed on to setHtml.
                    subject = null;
                }
            } else {
                subject = null;
            }
        } else {
            stateValue = null;
            isSuccess = false;
            isRunningOverflow = false;
            docsListVisibility = 0;
            subject = null;
        }
        long contentFlags = dirtyFlags & 25;
        if (contentFlags != 0) {
            // The content stays visible while further items are still loading.
            boolean showContent = isRunningOverflow || isSuccess;
            if (contentFlags != 0) {
                dirtyFlags |= showContent ? 64 : 32;
            }
            contentVisibility = showContent ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 25) != 0) {
            this.attachmentsLabel.setVisibility(contentVisibility);
            this.docsList.setVisibility(docsListVisibility);
            // The raw LoadResult, which may be null, is handed to the include.
            this.stateInclude.setResource(stateValue);
        }
        if ((dirtyFlags & 28) != 0) {
            BindingAdapters.setHtml(this.subjectView, subject);
        }
        // This always runs, even when no local bit was set, so a change that only dirtied the
        // include is still applied.
        executeBindingsOn(this.stateInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7, the one notified by setViewModel, is the only id accepted.
        if (7 == variableId) {
            setViewModel((HomeworkDetailViewModel) variable);
            return true;
        }
        return false;
    }
}
