/*
 * Binds a write-message form to a MessageWriteViewModel in both directions and sends the message
 * when the send button is clicked. Each observable field (load state, body, subject, isReply,
 * canSend) owns a dirty bit, set by the onChange handler that x dispatches to. setViewModel sets
 * bit 64 and n() sets bit 128 for a full pass. h() clears the flags, recomputes only the values
 * whose masks match, and writes them to the inputs, the subject layout, the send button and the
 * included screen-state binding. Two text watchers copy typed text back into the model, and
 * onItemClick starts the request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.data.action.PaaeRepository;
import app.messages.ui.MessageWriteViewModel;
import app.ui.LoadResult;
import app.ui.listeners.PositionClickListener;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WriteMessageBinding
        extends MessageWriteFragmentBinding
        implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    public final RelativeLayout rootRelative;

    public final View.OnClickListener sendClickListener;

    static {
        // The included screen-state layout takes slot 6, which the constructor casts to
        // ScreenStateBinding. The id-mapped views take slots 7 to 9.
        sIncludes = new ViewDataBinding.f_2(10);
        sIncludes.a(0, new String[]{"include_screen_state"}, new int[]{6}, new int[]{R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.write_message_subject_container, 7);
        sViewsWithIds.put(R.id.write_message_contacts, 8);
        sViewsWithIds.put(R.id.write_message_body_container, 9);
    }

    public WriteMessageBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, q(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WriteMessageBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (ScreenStateBinding) bindings[6], (EditText) bindings[4],
                (TextInputLayout) bindings[9], (AutoCompleteTextView) bindings[8], (TextInputLayout) bindings[3],
                (EditText) bindings[2], (TextInputLayout) bindings[7], (MaterialButton) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag((Object) null);
        this.messageInput.setTag((Object) null);
        this.subjectLayout.setTag((Object) null);
        this.subjectInput.setTag((Object) null);
        this.sendButton.setTag((Object) null);
        root.setTag(d.k.s.a.dataBinding, this);
        // The listener gets this binding as its callback and 1 as its position. onItemClick never
        // reads its position argument.
        this.sendClickListener = new PositionClickListener(this, 1);
        this.n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts, so this returns true when the parent
        // is clean but the include is dirty.
        return this.includeScreenState.l();
    }

    @Override
    public void n() {
        synchronized(this) {
            // 128 is the full-rebind bit. Every mask tested in h() contains it, so a pass after
            // n() sets all values and installs the watchers and the click listener.
            this.mDirtyFlags = 128L;
        }

        this.includeScreenState.n();
        this.C();
    }

    /**
     * Each onChange handler accepts only fieldId 0: it sets its own bit and returns true. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeIncludeScreenState(ScreenStateBinding ScreenStateBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // Bit 16 is in none of the masks in h(), so this change only makes l() report
                // pending work. h() still ends with the include's i() call on every pass.
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelState(d.q.r state, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelBody(d.k.m_2 body, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelSubject(d.k.m_2 subject, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelIsReply(d.k.l_2 isReply, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelCanSend(d.k.l_2 canSend, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        // The cases follow the local field ids h() passes to K and L: 0 for state, 1 for body, 2
        // for subject, 3 for isReply and 5 for canSend. Case 4 is the included screen-state
        // binding.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelState((d.q.r) object, fieldId);
            case 1:
                return this.onChangeViewModelBody((d.k.m_2) object, fieldId);
            case 2:
                return this.onChangeViewModelSubject((d.k.m_2) object, fieldId);
            case 3:
                return this.onChangeViewModelIsReply((d.k.l_2) object, fieldId);
            case 4:
                return this.onChangeIncludeScreenState((ScreenStateBinding) object, fieldId);
            case 5:
                return this.onChangeViewModelCanSend((d.k.l_2) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void h() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MessageWriteViewModel viewModel = this.mViewModel;
        String viewModelBody = null;
        int rootVisibility = 0;
        LoadResult viewModelStateGet = null;
        int messageInputVisibility = 0;
        String successMessage = null;
        boolean viewModelIsReplyGet = false;
        String viewModelSubjectGet = null;
        boolean canSend = false;
        // 193 is 128 | 64 | 1, meaning a full pass, a new view model or a state change. The later
        // masks follow the same pattern: 194 for body, 196 for subject, 200 for isReply, 224 for
        // canSend and 192 for the view model alone.
        long stateDirty = dirtyFlags & 193L;
        if (stateDirty != 0L) {
            LiveData state = viewModel != null ? viewModel.state : null;
            // K is called even when state is null, with local field id 0, which x routes to
            // onChangeViewModelState.
            this.K(0, state);
            if (state != null) {
                viewModelStateGet = (LoadResult) state.getValue();
            }

            // A null LoadResult or a null status compares unequal to SUCCESS. So rootRelative gets
            // 8 (View.GONE) for any other state and 0 (View.VISIBLE) only on success.
            boolean viewModelStateGetSUCCESS = (viewModelStateGet != null ? viewModelStateGet.status : null) == LoadResult.Status.SUCCESS;
            if (stateDirty != 0L) {
                // The branch bits above 128 (256/512 here, 1024 to 8192 below) are set only in the
                // local copy and are never tested again.
                dirtyFlags |= viewModelStateGetSUCCESS ? 512L : 256L;
            }

            messageInputVisibility = viewModelStateGetSUCCESS ? 0 : 8;
        }

        if ((dirtyFlags & 194L) != 0L) {
            d.k.m_2<String> body = viewModel != null ? viewModel.body : null;
            this.L(1, body);
            if (body != null) {
                viewModelBody = body.get();
            }
        }

        // successMessage is a plain field, not an observed one, so it is re-read only on a full
        // pass or a new view model (mask 192).
        if ((dirtyFlags & 192L) != 0L && viewModel != null) {
            successMessage = viewModel.successMessage;
        }

        if ((dirtyFlags & 196L) != 0L) {
            d.k.m_2<String> subject = viewModel != null ? viewModel.subject : null;
            this.L(2, subject);
            if (subject != null) {
                viewModelSubjectGet = subject.get();
            }
        }

        boolean visibility;
        if ((dirtyFlags & 200L) != 0L) {
            d.k.l_2 isReply = viewModel != null ? viewModel.isReply : null;
            this.L(3, isReply);
            // A null isReply reads as false, which keeps the subject layout visible and the
            // subject input enabled. When isReply is true, the layout gets 8 and the input is
            // disabled.
            visibility = isReply != null ? isReply.get() : false;
            if ((dirtyFlags & 200L) != 0L) {
                dirtyFlags |= visibility ? 2048L : 1024L;
                dirtyFlags |= visibility ? 8192L : 4096L;
            }

            viewModelIsReplyGet = !visibility;
            rootVisibility = visibility ? 8 : 0;
        }

        if ((dirtyFlags & 224L) != 0L) {
            d.k.l_2 canSend2 = viewModel != null ? viewModel.canSend : null;
            this.L(5, canSend2);
            if (canSend2 != null) {
                canSend = canSend2.get();
            }
        }

        if ((dirtyFlags & 193L) != 0L) {
            this.rootRelative.setVisibility(messageInputVisibility);
            this.includeScreenState.setResource(viewModelStateGet);
        }

        if ((dirtyFlags & 192L) != 0L) {
            this.includeScreenState.setTitle(successMessage);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelBody);
        }

        // The watchers and the click listener are installed only under bit 128, so a new view
        // model alone (bit 64) does not reinstall them.
        if ((dirtyFlags & 128L) != 0L) {
            // By name the callbacks are crossed: subjectCallback goes on messageInput and writes
            // body, and bodyCallback goes on subjectInput and writes subject.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, this.subjectCallback);
            TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, this.bodyCallback);
            this.sendButton.setOnClickListener(this.sendClickListener);
        }

        if ((dirtyFlags & 200L) != 0L) {
            this.subjectLayout.setVisibility(rootVisibility);
            this.subjectInput.setEnabled(viewModelIsReplyGet);
        }

        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.subjectInput, viewModelSubjectGet);
        }

        if ((dirtyFlags & 224L) != 0L) {
            this.sendButton.setEnabled(canSend);
        }

        this.includeScreenState.i();
    }

    public d.k.h_2 subjectCallback = new d.k.h_2() {
        @Override
        public void a() {
            // Reads messageInput's current text and passes it to the model's body through f. A
            // null model or a null body drops the text.
            String modelBody = TextViewBindingAdapter.getTextString(messageInput);
            MessageWriteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                d.k.m_2<String> body = viewModel.body;
                if (body != null) {
                    body.f(modelBody);
                }
            }

        }

    };

    public d.k.h_2 bodyCallback = new d.k.h_2() {
        @Override
        public void a() {
            // Same as subjectCallback, but it reads subjectInput and passes the text to the
            // model's subject.
            String modelSubject = TextViewBindingAdapter.getTextString(subjectInput);
            MessageWriteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                d.k.m_2<String> subject = viewModel.subject;
                if (subject != null) {
                    subject.f(modelSubject);
                }
            }

        }

    };

    @Override
    public void setViewModel(MessageWriteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 64 is in every mask except the bare 128 block. So a new model re-reads each
            // observable and passes it to K or L again, but the watchers and listener are left as
            // they are.
            this.mDirtyFlags |= 64L;
        }

        this.e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((MessageWriteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void I(d.q.l_2 lifecycleOwner) {
        super.I(lifecycleOwner);
        this.includeScreenState.I(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int position, View view) {
        MessageWriteViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // sendSuccessSubject receives TRUE before either request is built, whatever the mode.
            viewModel.sendSuccessSubject.onNext(Boolean.TRUE);
            // Mode 2 answers the existing message by its messageId. Any other mode sends a new
            // message to the chosen recipient.
            if (viewModel.mode != 2) {
                // recipient.get() is dereferenced without a check, so it must hold a contact at
                // click time. Its long id is sent as a decimal string, for example 42 as "42".
                long recipientId = viewModel.recipient.get().getId();
                PaaeRepository repository = PaaeRepository.getInstance();
                String recipient = String.valueOf(recipientId);
                String subject = viewModel.subject.get();
                String body = viewModel.body.get();
                // Values are read now; the request itself runs on the io scheduler
                viewModel.disposables.add(Single.create(emitter -> repository.sendNewMessage(recipient, subject, body, emitter))
                        .doOnSubscribe(disposable -> viewModel.onFetchStarted(disposable))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> viewModel.onFetchSuccess((Boolean) result), throwable -> viewModel.onFetchError(throwable)));
            } else {
                // A reply is sent as the answer to the message: its body.
                PaaeRepository repository = PaaeRepository.getInstance();
                // messageId goes out as a decimal string, and the call also passes 0 as
                // updateMessage's third argument.
                String messageId = String.valueOf(viewModel.messageId);
                String body = viewModel.body.get();
                // This path reports through onSendStarted, onSendComplete and onSendError, whereas
                // the new-message path uses the onFetch callbacks.
                viewModel.disposables.add(Single.create(emitter -> repository.updateMessage(messageId, body, 0, emitter))
                        .doOnSubscribe(disposable -> viewModel.onSendStarted(disposable))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> viewModel.onSendComplete((Boolean) result), throwable -> viewModel.onSendError(throwable)));
            }
        }
    }
}
