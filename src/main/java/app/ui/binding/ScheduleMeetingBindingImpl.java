/*
 * Binds a meeting scheduling form to a MeetingSlotViewModel in both directions. Observable fields
 * and the status LiveData drive the text, visibility and enabled state of the inputs, labels,
 * submit button and included screen-state binding. In the other direction, text watchers on the
 * two inputs write typed text back into the view model. onItemClick, the callback handed to the
 * submit button's PositionClickListener, either cancels or books the slot through PaaeRepository
 * on an io thread. Changes only set bits in mDirtyFlags under the lock; h() takes and clears them
 * and refreshes the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.data.action.PaaeRepository;
import app.ui.listeners.PositionClickListener;
import app.ui.BindingAdapters;
import app.ui.LoadResult;
import app.ui.schedule.meeting.MeetingSlotViewModel;
import app.util.DateUtil;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScheduleMeetingBindingImpl extends ScheduleMeetingFragmentBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Index 11 is the include_screen_state layout, which the constructor casts to
     * ScreenStateBinding.
     */
    public static final ViewDataBinding.f_2 sIncludes;
    /**
     * These two ids fill slots 12 and 13 of the view array, which are passed up as a TextView and
     * the RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.f_2(14);
        sIncludes.a(0, 
            new String[] {"include_screen_state"},
            new int[] {11},
            new int[] {R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_meeting_time, 12);
        sViewsWithIds.put(R.id.schedule_meeting_container, 13);
    }

    /**
     * Built once in the constructor, and set on submitButton only in the full-bind branch of h().
     */
    public final View.OnClickListener submitClickListener;
    public final FrameLayout rootFrame;
    /**
     * Shown only while the status value is SUCCESS; see h().
     */
    public final ScrollView scrollView;
    /**
     * Both watchers are attached in h() only when bit 0x100 is set, which n() guarantees for the
     * first pass.
     */
    public d.k.h_2 subjectWatcher;
    public d.k.h_2 notesWatcher;
    // Bits 0x1-0x40 mark the observed fields, 0x80 the view model and 0x100 the initial full bind
    public long mDirtyFlags = -1L;

    public ScheduleMeetingBindingImpl(d.k.f_2 bindingComponent, View root) {
        // Requests fourteen slots, indices 0 to 13, matching every cast below and the indices in
        // the static tables.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ScheduleMeetingBindingImpl(d.k.f_2 bindingComponent, View root, Object[] constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds) {
        // The 7 passed up matches the seven localFieldIds 0 to 6 handled by x().
        super(bindingComponent, root, 7,
                (EditText) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[7],
                (TextInputLayout) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[6],
                (TextView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[3],
                (RelativeLayout) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[13],
                (TextView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[9],
                (EditText) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[5],
                (TextInputLayout) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[4],
                (TextView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[8],
                (MaterialButton) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[10],
                (TextView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[2],
                (TextView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[12],
                (ScreenStateBinding) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[11]);
        // Copies the title input's current text into viewModel.errorMessage through f, and does
        // nothing when the view model or that field is null. h() writes errorMessage back into
        // titleInput, so this field carries the title text both ways.
        this.subjectWatcher = new d.k.h_2() {
            @Override
            public void a() {
                String titleInputTextString = TextViewBindingAdapter.getTextString(titleInput);

                MeetingSlotViewModel viewModel = ScheduleMeetingBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelErrorMessageJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    d.k.m_2<String> viewModelErrorMessage = viewModel.errorMessage;

                    viewModelErrorMessageJavaLangObjectNull = (viewModelErrorMessage) != (null);
                    if (viewModelErrorMessageJavaLangObjectNull) {
                        viewModelErrorMessage.f(((java.lang.String)(titleInputTextString)));
                    }
                }
            }
        };
        // Same pattern for descriptionInput and viewModel.infoMessage, which h() writes back into
        // descriptionInput.
        this.notesWatcher = new d.k.h_2() {
            @Override
            public void a() {
                String descriptionInputTextString = TextViewBindingAdapter.getTextString(descriptionInput);

                MeetingSlotViewModel viewModel = ScheduleMeetingBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelInfoMessageJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    d.k.m_2<String> viewModelInfoMessage = viewModel.infoMessage;

                    viewModelInfoMessageJavaLangObjectNull = (viewModelInfoMessage) != (null);
                    if (viewModelInfoMessageJavaLangObjectNull) {
                        viewModelInfoMessage.f(((java.lang.String)(descriptionInputTextString)));
                    }
                }
            }
        };
        // Slots 0 and 1 are cast here rather than in the super call, and get their tag cleared
        // like the other bound views.
        this.rootFrame = (FrameLayout) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[0];
        this.rootFrame.setTag(null);
        this.scrollView = (ScrollView) constructorHolder_bindingComponent_root_7_sIncludes_sViewsWithIds[1];
        this.scrollView.setTag(null);
        this.titleInput.setTag(null);
        this.titleLayout.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        this.descriptionInput.setTag(null);
        this.descriptionLayout.setTag(null);
        this.inviteText.setTag(null);
        this.submitButton.setTag(null);
        this.errorText.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be read back
        // with View.getTag and that key.
        root.setTag(d.k.s.a.dataBinding, this);

        // Passes this binding as the callback along with the constant 1; onItemClick below does
        // not use the position it receives.
        this.submitClickListener = new PositionClickListener(this, 1);
        // Must stay last: the watchers, the listener and the include that the first bind uses are
        // all assigned above.
        n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedScreenState.l()) {
            return true;
        }
        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        includedScreenState.n();
        C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScheduled((d.k.m_2) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitButtonVisible((d.k.m_2) object, fieldId);
            case 2 :
                return onChangeViewModelInfoMessage((d.k.m_2) object, fieldId);
            case 3 :
                return onChangeIncludedScreenState((ScreenStateBinding) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((d.q.r) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessage((d.k.m_2) object, fieldId);
            case 6 :
                return onChangeViewModelMessage((d.k.m_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScheduled(d.k.m_2 ViewModelScheduled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitButtonVisible(d.k.m_2 ViewModelSubmitButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoMessage(d.k.m_2 ViewModelInfoMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedScreenState(ScreenStateBinding IncludedScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(d.q.r ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(d.k.m_2 ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(d.k.m_2 ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void I(d.q.l_2 lifecycleOwner) {
        super.I(lifecycleOwner);
        this.includedScreenState.I(lifecycleOwner);
    }

    @Override
    public void setViewModel(MeetingSlotViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((MeetingSlotViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void h() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelScheduledIsTrueViewModelSubmitViewModelCancel = null;
        int viewModelScheduledGoneViewModelScheduledVisibleViewModelScheduledVisibleViewModelScheduledGone = 0;
        int viewModelScheduledVisibleViewModelScheduledGone = 0;
        int viewModelStatusSuccessVisibleGone = 0;
        MeetingSlotViewModel viewModel = this.viewModel;
        String classDirectorName = null;
        String notes = null;
        String infoMessage = null;
        String errorMessage = null;
        boolean viewModelScheduledIsTrue = false;
        boolean viewModelSubmitButtonVisible = false;
        String _class = null;
        String subject = null;
        String message = null;
        LoadResult statusGetValue = null;

        // 0x1f7 leaves out 0x8, so a change reported by the included binding alone reads no
        // view-model values.
        if ((dirtyFlags & 0x1f7L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                d.k.m_2 viewModelScheduled = null;
                if (viewModel != null) {
                    viewModelScheduled = viewModel.scheduled;
                }
                L(0, viewModelScheduled);
                viewModelScheduledIsTrue = ViewDataBinding.F(viewModelScheduled != null ? (Boolean) viewModelScheduled.get() : null);
                    if (viewModelScheduledIsTrue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }


                    // When scheduled is true, the submit text is schedule_cancel, endDateText and
                    // inviteText are VISIBLE, and titleLayout and descriptionLayout are GONE. When
                    // it is false, the text is schedule_submit and each of those visibilities is
                    // reversed.
                    viewModelScheduledIsTrueViewModelSubmitViewModelCancel = submitButton.getResources().getString(viewModelScheduledIsTrue ? R.string.schedule_cancel : R.string.schedule_submit);


                    viewModelScheduledGoneViewModelScheduledVisibleViewModelScheduledVisibleViewModelScheduledGone = (viewModelScheduledIsTrue ? View.VISIBLE : View.GONE);

                    viewModelScheduledVisibleViewModelScheduledGone = (viewModelScheduledIsTrue ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                d.k.m_2 viewModelSubmitButtonVisibleField = null;
                if (viewModel != null) {
                    viewModelSubmitButtonVisibleField = viewModel.submitButtonVisible;
                }
                L(1, viewModelSubmitButtonVisibleField);


                    // This value later drives submitButton.setEnabled, not the button's
                    // visibility.
                    viewModelSubmitButtonVisible = ViewDataBinding.F(viewModelSubmitButtonVisibleField != null ? (Boolean) viewModelSubmitButtonVisibleField.get() : null);
            }
            if ((dirtyFlags & 0x180L) != 0) {
                // meetingSlot is never passed to K or L with a localFieldId, so edits to it show
                // only after setViewModel or a full bind.
                MeetingSlot viewModelMeetingSlot = null;
                if (viewModel != null) {
                    viewModelMeetingSlot = viewModel.meetingSlot;
                }


                if (viewModelMeetingSlot != null) {
                        classDirectorName = viewModelMeetingSlot.getClassDirectorName();
                        notes = viewModelMeetingSlot.getNotes();
                        subject = viewModelMeetingSlot.getSubject();
                        _class = viewModelMeetingSlot.get_class();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                d.k.m_2 viewModelInfoMessage = null;
                if (viewModel != null) {
                    viewModelInfoMessage = viewModel.infoMessage;
                }
                L(2, viewModelInfoMessage);


                    infoMessage = viewModelInfoMessage != null ? (String) viewModelInfoMessage.get() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.status;
                }
                K(4, viewModelStatus);

                // A null LiveData or null value leaves statusGetValue null, which hides scrollView
                // with GONE and is passed unchanged to the include.
                statusGetValue = (viewModelStatus != null) ? (LoadResult) viewModelStatus.getValue() : null;
                boolean viewModelStatusSuccess = (statusGetValue != null ? statusGetValue.status : null) == LoadResult.Status.SUCCESS;
                if (viewModelStatusSuccess) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                viewModelStatusSuccessVisibleGone = (viewModelStatusSuccess ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                d.k.m_2 viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                L(5, viewModelErrorMessage);


                    errorMessage = viewModelErrorMessage != null ? (String) viewModelErrorMessage.get() : null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                d.k.m_2 viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
                L(6, viewModelMessage);


                    message = viewModelMessage != null ? (String) viewModelMessage.get() : null;
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.scrollView.setVisibility(viewModelStatusSuccessVisibleGone);
            this.includedScreenState.setResource(statusGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, errorMessage);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only when bit 0x100 is set, which n() sets, so ordinary field changes skip
            // re-attaching the watchers and the click listener.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, subjectWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, notesWatcher);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.titleLayout.setVisibility(viewModelScheduledVisibleViewModelScheduledGone);
            this.endDateText.setVisibility(viewModelScheduledGoneViewModelScheduledVisibleViewModelScheduledVisibleViewModelScheduledGone);
            this.descriptionLayout.setVisibility(viewModelScheduledVisibleViewModelScheduledGone);
            this.inviteText.setVisibility(viewModelScheduledGoneViewModelScheduledVisibleViewModelScheduledVisibleViewModelScheduledGone);

            TextViewBindingAdapter.setText(this.submitButton, viewModelScheduledIsTrueViewModelSubmitViewModelCancel);
        }
        if ((dirtyFlags & 0x180L) != 0) {


                // Each text pairs one meetingSlot value with one string resource; errorText shows
                // classDirectorName. With no meetingSlot, all four receive null.
                BindingAdapters.setFormattedText(this.startDateText, _class, R.string.schedule_class);
                BindingAdapters.setFormattedText(this.endDateText, notes, R.string.schedule_obs);
                BindingAdapters.setFormattedText(this.inviteText, subject, R.string.schedule_subject);
                BindingAdapters.setFormattedText(this.errorText, classDirectorName, R.string.schedule_teacher);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                TextViewBindingAdapter.setText(this.descriptionInput, infoMessage);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                this.submitButton.setEnabled(viewModelSubmitButtonVisible);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                // The message field feeds the include's title, while status feeds its resource
                // above.
                includedScreenState.setTitle(message);
        }
        includedScreenState.i();
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {

        MeetingSlotViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelScheduledEJavaLangBooleanTrue = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.resultSubject.onNext(Boolean.TRUE);



                viewModelScheduledEJavaLangBooleanTrue = viewModel.scheduled.get().booleanValue();
                if (viewModelScheduledEJavaLangBooleanTrue) {
                    CompositeDisposable disposables = viewModel.disposables;
                    PaaeRepository repository = PaaeRepository.getInstance();
                    String idSchedule = viewModel.meetingSlot.getIdSchedule();
                    // Single.create hands the emitter to the repository. The value emitted reaches
                    // onCancelResult as a Boolean, any error reaches onError, and
                    // onCancelSubscribed receives the Disposable when subscription starts.
                    disposables.add(Single.create(emitter -> repository.unmarkMeeting(idSchedule, emitter))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> viewModel.onCancelSubscribed(disposable))
                            .subscribe(newValue -> viewModel.onCancelResult((Boolean) newValue), error -> viewModel.onError(error)));
                }
                else {
                    // The slot's initial date goes through DateUtil.parseIsoDateTime and then
                    // formatIsoDate before being sent.
                    String dateStr = DateUtil.formatIsoDate(DateUtil.parseIsoDateTime(viewModel.meetingSlot.getInitialDate()));
                    CompositeDisposable disposables = viewModel.disposables;
                    PaaeRepository repository = PaaeRepository.getInstance();
                    String id = viewModel.meetingSlot.getId();
                    // infoMessage and errorMessage are the fields the two watchers fill with the
                    // notes and title text. They are read now and captured by the lambda, so text
                    // typed after the click does not change this request.
                    String infoMessage = viewModel.infoMessage.get();
                    String errorMessage = viewModel.errorMessage.get();
                    disposables.add(Single.create(emitter -> repository.markMeeting(dateStr, id, infoMessage, errorMessage, emitter))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> viewModel.onSubmitSubscribed(disposable))
                            .subscribe(newValue -> viewModel.onSubmitResult((Boolean) newValue), error -> viewModel.onError(error)));
                }
        }
    }
}
