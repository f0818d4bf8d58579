/*
 * Binds an assessments screen to an AssessmentViewModel, where five LiveData values on the model
 * drive a scroll view, two label and list pairs, and an included screen-state layout showing load
 * status and error text. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and re-reads and re-registers just the
 * LiveData whose own bit or the view-model bit is set. It then pushes the values to the views and
 * to the include. The included binding keeps its own flags, so invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.BindingAdapters;
import app.ui.LoadResult;
import app.assessment.ui.AssessmentViewModel;
import pt.fenbevio.oceanus.R;

public class AssessmentsScreenBinding extends AssessmentFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the bindings array below; the include declared on view 0, the content
        // frame, lands in slot 7 and is cast to ScreenStateBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_screen_state"},
            new int[] {7},
            new int[] { R.layout.include_screen_state});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 loadResult, 0x2 observations, 0x4 include, 0x8 errorMessage, 0x10 records, 0x20
     * grades, 0x40 view model, 0x80 full rebind. Every bit starts set until the constructor's
     * invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public AssessmentsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AssessmentsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are the observable slots 0 to 5 that onFieldChange switches on.
        super(bindingComponent, root, 6
            , (NestedScrollView) bindings[1]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (ScreenStateBinding) bindings[7]
            );
        // mapBindings has already used the layout's binding tags to find these views, so the tags
        // are cleared.
        this.scrollView.setTag(null);
        this.contentFrame.setTag(null);
        this.recentLabel.setTag(null);
        this.recentList.setTag(null);
        this.allLabel.setTag(null);
        this.allHeader.setTag(null);
        this.allList.setTag(null);
        // Tags the root with this binding so the library can later look the binding up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so the next pass re-reads and
                // re-registers all five LiveData.
                dirtyFlags = 0x80L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending only in the include, so its flags are checked after this binding's
        // own.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AssessmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every group mask (0xc1, 0xc2, 0xc8, 0xd0, 0xe0), so a new view model
            // makes the next pass move all five LiveData registrations to the new model's values.
            dirtyFlags |= 0x40L;
        }
        // Id 7 is the same one setVariable accepts for the view model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any id outside 0 to 5
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadResult((d.q.r) object, fieldId);
            case 1 :
                return onChangeViewModelObservations((d.q.r) object, fieldId);
            case 2 :
                return onChangeIncludedBinding((ScreenStateBinding) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((d.q.r) object, fieldId);
            case 4 :
                return onChangeViewModelRecords((d.q.r) object, fieldId);
            case 5 :
                return onChangeViewModelGrades((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadResult(d.q.r ViewModelLoadResult, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the bit; a true return makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservations(d.q.r ViewModelObservations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(ScreenStateBinding IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(d.q.r ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecords(d.q.r ViewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrades(d.q.r ViewModelGrades, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelObservationsA0Nullable = null;
        int resourceSuccessVISIBLEGONE = 0;
        String viewModelErrorMessageA0Nullable = null;
        LoadResult viewModelLoadResultA0 = null;
        List viewModelRecordsA0Nullable = null;
        List viewModelGradesA0Nullable = null;
        AssessmentViewModel viewModel = this.viewModel;

        // every bit except 0x4, which belongs to the included binding
        if ((dirtyFlags & 0xfbL) != 0) {
            // Example: a new LoadResult sets 0x1, so of the five groups only this one runs;
            // setViewModel sets 0x40 and all five groups run.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelLoadResult = null;
                if (viewModel != null) {
                    // read viewModel.loadResult
                    viewModelLoadResult = viewModel.state;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when there is no
                // view model, so later emissions reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelLoadResult);
                if (viewModelLoadResult != null) {
                    // read viewModel.loadResult.getValue()
                    viewModelLoadResultA0 = (LoadResult) viewModelLoadResult.getValue();
                }
                // A null result and a null status both compare unequal to SUCCESS, so either one
                // counts as not loaded.
                boolean loadResultSuccess = (viewModelLoadResultA0 != null ? viewModelLoadResultA0.status : null) == LoadResult.Status.SUCCESS;

                if ((dirtyFlags & 0xc1L) != 0) {
                    if(loadResultSuccess) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // Example: status SUCCESS gives View.VISIBLE, while RUNNING, FAILED or no value at
                // all gives View.GONE.
                resourceSuccessVISIBLEGONE = loadResultSuccess ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelObservations = null;
                if (viewModel != null) {
                    // read viewModel.observations
                    viewModelObservations = viewModel.observations;
                }
                updateLiveDataRegistration(1, viewModelObservations);
                if (viewModelObservations != null) {
                    // read viewModel.observations.getValue()
                    viewModelObservationsA0Nullable = (String) viewModelObservations.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                updateLiveDataRegistration(3, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageA0Nullable = (String) viewModelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelRecords = null;
                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.records;
                }
                updateLiveDataRegistration(4, viewModelRecords);
                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsA0Nullable = (List) viewModelRecords.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelGrades = null;
                if (viewModel != null) {
                    // read viewModel.grades
                    viewModelGrades = viewModel.grades;
                }
                updateLiveDataRegistration(5, viewModelGrades);
                if (viewModelGrades != null) {
                    // read viewModel.grades.getValue()
                    viewModelGradesA0Nullable = (List) viewModelGrades.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // The scroll content appears only on success, while the include receives the same
            // LoadResult to drive its own status views.
            this.scrollView.setVisibility(resourceSuccessVISIBLEGONE);
            this.includedBinding.setResource(viewModelLoadResultA0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Grades decide whether the recent label and list show; records do the same for the
            // all header and list below.
            BindingAdapters.setVisibilityIfNotEmpty(this.recentLabel, viewModelGradesA0Nullable);
            BindingAdapters.setVisibilityIfNotEmpty(this.recentList, viewModelGradesA0Nullable);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setStringOrGone(this.allLabel, viewModelObservationsA0Nullable);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setVisibilityIfNotEmpty(this.allHeader, viewModelRecordsA0Nullable);
            BindingAdapters.setVisibilityIfNotEmpty(this.allList, viewModelRecordsA0Nullable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The error text is handed to the include rather than shown by a view of this layout.
            this.includedBinding.setMessage(viewModelErrorMessageA0Nullable);
        }
        // Runs the include's own pending bindings in this same pass, after setResource and
        // setMessage above have marked them.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (7 == variableId) {
            setViewModel((AssessmentViewModel) variable);
            return true;
        }
        return false;
    }
}
