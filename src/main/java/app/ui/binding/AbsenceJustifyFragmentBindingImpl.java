/*
 * Binds the absence-justification form to an AbsenceJustifyViewModel and writes typed text back
 * into its message field. The view model's submitEnabled, loading, message and state drive the two
 * buttons, the message input, the scroll view and the included screen-state layout. Observable
 * changes and setViewModel only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and touches just the views whose bits are set. A click
 * reaching onItemClick sends the form through PaaeRepository and reports start, result or error
 * back to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.ui.listeners.PositionClickListener;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import absence.justify.form.AbsenceJustifyViewModel;
import pt.fenbevio.oceanus.R;

@SuppressWarnings("unchecked")
public class AbsenceJustifyFragmentBindingImpl extends AbsenceJustifyFragmentBinding implements PositionClickListener.ItemClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots match the 11 passed to mapBindings: the include_screen_state layout fills slot
    // 5 under the root in slot 0, and the id-only views listed below fill slots 6 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(
        0, new String[]{"include_screen_state"}, new int[]{5}, new int[]{R.layout.include_screen_state});
    // Views that have an id but no binding expression; mapBindings places each at the slot given
    // here, and the constructor's casts depend on those exact slot numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.absence_justify_container, 6);
    sViewsWithIds.put(R.id.absence_justify_reasons_container, 7);
    sViewsWithIds.put(R.id.absence_justify_reasons, 8);
    sViewsWithIds.put(R.id.absence_justify_text_container, 9);
    sViewsWithIds.put(R.id.absence_justify_list_doc, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final NestedScrollView mboundView1;
  // The base's views under the names this class uses: the attach button, the message input and the
  // submit button.
  @NonNull
  public final MaterialButton cCSubmitButton;
  @NonNull
  public final EditText cCMboundView2;
  @NonNull
  public final MaterialButton cCDateButton;
  /**
   * Read on each executeBindings, text change and click; while it is null, every bound value stays
   * at its default (false, null or GONE) and onItemClick does nothing.
   */
  @Nullable
  public AbsenceJustifyViewModel mViewModel;
  // listeners
  public final android.view.View.OnClickListener mCallback2;
  // Inverse Binding Event Handlers
  public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit once setTextWatcher has installed this listener in the 0x40 pass; it
        // does nothing when the view model or its message field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.message
            // text
            @Nullable String mboundView2Get = TextViewBindingAdapter.getTextString(cCMboundView2);
            // viewModel
            AbsenceJustifyViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.message
                ObservableField<String> ViewModelMessage = viewModel.message;

                if (ViewModelMessage != null) {
                    // Setting message fires onChangeViewModelMessage, so the next pass calls
                    // setText with the same string; TextViewBindingAdapter.setText leaves the view
                    // alone when the text is unchanged, which keeps this round trip from looping.
                    ViewModelMessage.set(((java.lang.String) (mboundView2Get)));
                }
            }
        }
    };
  // bit flags of the bindings waiting to be re-run
  public long mDirtyFlags = -1L;

  public AbsenceJustifyFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into an 11-slot array laid out by sIncludes and
    // sViewsWithIds; the private constructor then casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AbsenceJustifyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
        , (MaterialButton) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (EditText) bindings[2]
        , (RecyclerView) bindings[10]
        , (AutoCompleteTextView) bindings[8]
        , (TextInputLayout) bindings[7]
        , (MaterialButton) bindings[4]
        , (TextInputLayout) bindings[9]
        , (ScreenStateBinding) bindings[5]
        );
    // The aliases point at the same view objects as the base fields; all binding code below goes
    // through the aliases.
    this.cCSubmitButton = submitButton;
    this.cCMboundView2 = reasonInput;
    this.cCDateButton = dateButton;
    // Clears the tags mapBindings read to find these views.
    this.cCSubmitButton.setTag(null);
    this.cCMboundView2.setTag(null);
    this.cCDateButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 1);
    // Queues the first full bind with the 0x40 bit, the only bit that installs the text watcher
    // and click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x40 alone matches every mask in executeBindings (0x61, 0x62,
        // 0x64, 0x68 and 0x40), so one pass rereads every field and rewrites every view.
        mDirtyFlags = 0x40L;
    }
    // The included layout is invalidated as well; its own pass runs through executeBindingsOn at
    // the end of executeBindings.
    screenState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending while any own bit is set or while the included layout still has work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (screenState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 submitEnabled, 1 state, 2 message, 3 loading, and 4 the screen-state
    // binding. Only fieldId 0 marks anything; other values return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSubmitEnabled((ObservableField<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelState((d.q.r) object, fieldId);
        case 2 :
            return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
        case 4 :
            return onChangeScreenState((ScreenStateBinding) object, fieldId);
    }
    return false;
  }
  /**
   * The five handlers map the slots to bits 0x1, 0x2, 0x4, 0x8 and 0x10 in order; executeBindings
   * tests them together with 0x20 from setViewModel and 0x40 from invalidateAll.
   */
  private boolean onChangeViewModelSubmitEnabled(ObservableField<Boolean> ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(d.q.r ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
        }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included layout observes with the same lifecycle.
    screenState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable AbsenceJustifyViewModel ViewModel) {
    // Bit 0x20 lies in 0x61, 0x62, 0x64 and 0x68, so a new view model rereads all four fields; it
    // is not in the 0x40 block, so the listeners are not reinstalled.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    // 7 is the same id setVariable accepts for the view model.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and zeroed under the lock, so a change that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    AbsenceJustifyViewModel viewModel = mViewModel;
    // read AbsenceJustifyViewModel.successMessage
    String viewModelSuccessMessage = (dirtyFlags & 0x40L) != 0 ? AbsenceJustifyViewModel.successMessage : null;
    int viewModelStateGetStatusEqualsSuccessViewVISIBLEViewGONE = 0;
    ObservableField<Boolean> viewModelSubmitEnabled = null;
    LoadResult.Status viewModelStateGetStatus = null;
    String viewModelMessageGet = null;
    boolean viewModelSubmitEnabledIsEnabled = false;
    ObservableField<Boolean> viewModelLoading = null;
    Boolean viewModelLoadingGet = null;
    boolean viewModelLoadingCESubmitButtonIsEnabled = false;
    LoadResult viewModelStateGetValue = null;
    LiveData<LoadResult> viewModelState = null;
    Boolean viewModelSubmitEnabledGet = null;
    boolean viewModelStateGetStatusEqualsSuccess = false;
    ObservableField<String> viewModelMessage = null;

    // 0x6f covers every input bit except 0x10: a change reported only by the included screen state
    // skips all reads and goes straight to executeBindingsOn.
    if ((dirtyFlags & 0x6fL) != 0) {


        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // Registering on each pass keeps slot 0 pointed at the current view model's field,
                // so a replaced view model stops reporting through its old field.
                updateRegistration(0, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or field
                // leaves the date button disabled.
                viewModelSubmitEnabledIsEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                // LiveData is observed through the lifecycle owner given in setLifecycleOwner, not
                // through a property callback like the other fields.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (LoadResult) viewModelState.getValue();
                }


                // Example: no value or a status other than SUCCESS makes the test below false and
                // gives GONE for both the date button and the scroll view; SUCCESS gives VISIBLE.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().status
                    viewModelStateGetStatus = viewModelStateGetValue.status;
                }

                // read viewModel.state.getValue().status == LoadResult.Status.SUCCESS
                viewModelStateGetStatusEqualsSuccess = (viewModelStateGetStatus) == (LoadResult.Status.SUCCESS);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelStateGetStatusEqualsSuccess) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.state.getValue().status == LoadResult.Status.SUCCESS ? View.VISIBLE : View.GONE
                viewModelStateGetStatusEqualsSuccessViewVISIBLEViewGONE = ((viewModelStateGetStatusEqualsSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(2, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(3, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }

                // The submit button's enabled state is the loading value itself, with null unboxed
                // to false.
                viewModelLoadingCESubmitButtonIsEnabled = ViewDataBinding.safeUnbox(viewModelLoadingGet);
        }
    }
    // Views are written only after all reads, each under the same mask as the read that fed it.
    if ((dirtyFlags & 0x68L) != 0) {
        this.cCSubmitButton.setEnabled(viewModelLoadingCESubmitButtonIsEnabled);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        TextViewBindingAdapter.setText(this.cCMboundView2, viewModelMessageGet);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // The text watcher, click listener and title are set only on a full pass, since they
        // depend on nothing but the static successMessage.
        TextViewBindingAdapter.setTextWatcher(this.cCMboundView2, null, null, null, mboundView2androidTextAttrChanged);
        this.cCDateButton.setOnClickListener(mCallback2);
        this.screenState.setTitle(viewModelSuccessMessage);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        this.cCDateButton.setEnabled(viewModelSubmitEnabledIsEnabled);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // The date button and the scroll view share the SUCCESS visibility, while the screen-state
        // layout receives the whole LoadResult, null included.
        this.cCDateButton.setVisibility(viewModelStateGetStatusEqualsSuccessViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(viewModelStateGetStatusEqualsSuccessViewVISIBLEViewGONE);
        this.screenState.setResource(viewModelStateGetValue);
    }
    // Runs the included layout's pending bindings in this same pass, so the title and resource
    // just set reach its views.
    executeBindingsOn(this.screenState);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
        // viewModel
        AbsenceJustifyViewModel viewModel = mViewModel;

        // A click before setViewModel does nothing.
        if (viewModel != null) {
            // doOnSubscribe sits above subscribeOn, so onSubmitStart runs on an io thread, while
            // onSubmitResult and onSubmitError arrive on the main thread through observeOn.
            // justifyAbsences must signal the emitter for either callback to fire.
            PaaeRepository repository = PaaeRepository.getInstance();
            // absenceIds is passed as is, while documentUris is copied into a new list, so later
            // edits to the view model's document list do not reach the request; selectedReason has
            // to be set before the click, as getId is called on it directly.
            ArrayList absences = viewModel.absenceIds;
            String id = viewModel.selectedReason.getId();
            String message = viewModel.message.get();
            ArrayList documents = new ArrayList<>(viewModel.documentUris);
            // submit on a background scheduler, deliver the result on the main thread
            Disposable disposable = Single.create(emitter -> repository.justifyAbsences(absences, id, message, documents, emitter))
                    .doOnSubscribe(event -> viewModel.onSubmitStart(event))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> viewModel.onSubmitResult((Boolean) result), error -> viewModel.onSubmitError(error));
            // Keeping the Disposable in the view model's disposables lets the view model cancel
            // the request.
            viewModel.disposables.add(disposable);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged; any other id returns false.
    if (7 == variableId) {
      setViewModel((AbsenceJustifyViewModel) variable);
      return true;
    }
    return false;
  }
}
