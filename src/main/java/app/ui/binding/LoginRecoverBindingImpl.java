/*
 * Binds the recovery part of a LoginViewModel: a container whose visibility follows the login
 * state, an email field with its layout's error, and an error text. x() maps the four observed
 * fields to bits 1, 2, 4 and 8, setViewModel sets 16 and n() sets 32. h() copies and zeroes the
 * flags and updates each view only when its mask overlaps them. The email field is two-way: h()
 * writes recoveryEmail into it, and the listener, attached only on a full rebind, copies edits
 * back.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.k.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.BindingAdapters;
import app.ui.login.LoginState;
import app.ui.login.LoginViewModel;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginRecoverBindingImpl extends SplashLoginBinding {

    /**
     * Views reached only by id: the action button at index 4 and the go-back button at index 5 of
     * the six-slot bindings array.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Attached to passwordField only when bit 32 is set, and copies the field's text into
     * viewModel.recoveryEmail.
     */
    public d.k.h_2 recoveryEmailListener;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.login_recover_action, 4);
        viewsWithIds.put(R.id.login_recover_go_back, 5);
    }

    public LoginRecoverBindingImpl(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 6, null, viewsWithIds));
    }

    private LoginRecoverBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // The four local fields are 0 recoveryMessage, 1 state, 2 recoveryEmailError and 3
        // recoveryEmail. The array slots are 0 container, 1 errorText, 2 passwordLayout, 3
        // passwordField, and 4 and 5 the buttons.
        super(bindingComponent, root, 4, (MaterialButton) bindings[4], (LinearLayout) bindings[0], (MaterialButton) bindings[5], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[1]);
        // Two-way binding: writes the edited text back to the view model
        this.recoveryEmailListener = new d.k.h_2() {
            @Override
            public void a() {
                boolean hasViewModel;
                boolean hasField;
                String ui = TextViewBindingAdapter.getTextString(LoginRecoverBindingImpl.this.passwordField);
                LoginViewModel viewModel = LoginRecoverBindingImpl.this.viewModel;
                boolean canSet = false;
                if (viewModel != null) {
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }
                // With no view model, or a null recoveryEmail, the typed text is dropped and
                // nothing is written.
                if (hasViewModel) {
                    d.k.m_2<String> recoveryEmail = viewModel.recoveryEmail;
                    if (recoveryEmail != null) {
                        hasField = true;
                    } else {
                        hasField = false;
                    }
                    if (hasField) {
                        canSet = true;
                    }
                    if (canSet) {
                        recoveryEmail.f(ui);
                    }
                }
            }
        };
        // All bits are set, then n() narrows them to 32.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.passwordField.setTag(null);
        this.passwordLayout.setTag(null);
        this.errorText.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        long dirtyFlags;
        LoginViewModel viewModel;
        int visibility;
        CharSequence recoveryError;
        CharSequence recoveryEmailError;
        String recoveryEmail;
        d.k.m_2<CharSequence> recoveryMessage;
        CharSequence recoveryMessageString;
        // Flags are copied and zeroed together, so a change signalled during the view updates
        // waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        visibility = 0;
        viewModel = this.viewModel;
        int recoverVisible = 0;
        int visible = 0;
        LoginState state = null;
        // 63 covers all six bits, and every block below combines 32|16 with its own source bit.
        if ((63 & dirtyFlags) != 0) {
            // 49 = 32|16|1: the recoveryMessage block.
            long errorBinding = dirtyFlags & 49;
            if (errorBinding != 0) {
                if (viewModel != null) {
                    recoveryMessage = viewModel.recoveryMessage;
                } else {
                    recoveryMessage = null;
                }
                // Passed to L under local field id 0, the id x() routes to
                // onChangeRecoveryMessage.
                L(0, recoveryMessage);
                if (recoveryMessage != null) {
                    recoverVisible = 0;
                    recoveryMessageString = recoveryMessage.get();
                } else {
                    recoveryMessageString = null;
                }
                recoveryError = recoveryMessageString;
            } else {
                recoveryError = null;
            }
            // 50 = 32|16|2: the state block.
            long stateBinding = dirtyFlags & 50;
            if (stateBinding != 0) {
                LiveData<LoginState> stateLiveData;
                if (viewModel != null) {
                    stateLiveData = viewModel.state;
                } else {
                    stateLiveData = null;
                }
                K(1, stateLiveData);
                if (stateLiveData != null) {
                    state = stateLiveData.getValue();
                }
                if (state != null) {
                    // Only LoginState.RECOVER counts as visible. A null model, null LiveData or
                    // null value leaves visible at 0, so recoverVisible becomes 8 (GONE).
                    visible = state.equals(LoginState.RECOVER) ? 1 : 0;
                }
                if (stateBinding != 0) {
                    if (visible != 0) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (visible == 0) {
                    recoverVisible = 8;
                }
            }
            // 52 = 32|16|4: the recoveryEmailError block.
            long recoveryErrorBinding = dirtyFlags & 52;
            if (recoveryErrorBinding != 0) {
                d.k.m_2<CharSequence> recoveryEmailErrorLiveData;
                if (viewModel != null) {
                    recoveryEmailErrorLiveData = viewModel.recoveryEmailError;
                } else {
                    recoveryEmailErrorLiveData = null;
                }
                L(2, recoveryEmailErrorLiveData);
                if (recoveryEmailErrorLiveData != null) {
                    recoveryEmailError = recoveryEmailErrorLiveData.get();
                } else {
                    recoveryEmailError = null;
                }
            } else {
                recoveryEmailError = null;
            }
            // 56 = 32|16|8. Every branch from here on copies recoverVisible into visibility, which
            // is how the state result reaches the container.
            long recoveryEmailBinding = dirtyFlags & 56;
            if (recoveryEmailBinding != 0) {
                d.k.m_2<String> recoveryEmailLiveData;
                if (viewModel != null) {
                    recoveryEmailLiveData = viewModel.recoveryEmail;
                } else {
                    recoveryEmailLiveData = null;
                }
                L(3, recoveryEmailLiveData);
                if (recoveryEmailLiveData != null) {
                    recoveryEmail = recoveryEmailLiveData.get();
                    visibility = recoverVisible;
                    recoverVisible = visibility;
                } else {
                    recoveryEmail = null;
                    visibility = recoverVisible;
                    recoverVisible = visibility;
                }
            } else {
                recoveryEmail = null;
                visibility = recoverVisible;
                recoverVisible = visibility;
            }
        } else {
            recoveryMessageString = null;
            recoveryError = null;
            recoveryEmailError = null;
            recoveryEmail = null;
        }
        // Example: dirtyFlags 2 with state RECOVER sets the container to 0 (VISIBLE), and any
        // other state sets it to 8.
        if ((dirtyFlags & 50) != 0) {
            LinearLayout databinding2 = this.container;
            databinding2.setVisibility(visibility);
        } else {
            visibility = recoverVisible;
        }
        if ((dirtyFlags & 56) != 0) {
            // passwordField shows recoveryEmail; the listener carries edits the other way.
            TextViewBindingAdapter.setText(this.passwordField, recoveryEmail);
        }
        // Bit 32 is set only by n(), so the text watcher is attached on a full rebind and not on
        // each data change.
        if ((dirtyFlags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.recoveryEmailListener);
        }
        if ((dirtyFlags & 52) != 0) {
            // recoveryEmailError reaches the TextInputLayout through BindingAdapters.setError; it
            // is null when there is no model or no value.
            BindingAdapters.setError(this.passwordLayout, recoveryEmailError);
        }
        if ((dirtyFlags & 49) != 0) {
            // recoveryMessage is shown in errorText.
            TextViewBindingAdapter.setText(this.errorText, recoveryError);
        }
    }

    @Override
    public void n() {
        synchronized (this) {
            // 32 is in all four data masks and in the watcher check, so the next pass rebinds
            // everything and reattaches the listener.
            this.mDirtyFlags = 32;
        }
        C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            // There is no included binding here, so only this binding's flags count.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        // Unknown local field ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeRecoveryMessage((d.k.m_2) object, fieldId);
            case 1:
                return onChangeState((d.q.r) object, fieldId);
            case 2:
                return onChangeRecoveryEmailError((d.k.m_2) object, fieldId);
            case 3:
                return onChangeRecoveryEmail((d.k.m_2) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler accepts only fieldId 0 and sets bit 1, 2, 4 or 8 for fields 0 to 3; other field
     * ids return false.
     */
    private boolean onChangeRecoveryMessage(d.k.m_2<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeState(d.q.r object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRecoveryEmailError(d.k.m_2<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeRecoveryEmail(d.k.m_2<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every data mask but not in the watcher mask, so all four values are
            // re-read from the new model without reattaching the listener.
            this.mDirtyFlags |= 16;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is handled; other ids return false and leave the model as it is.
        if (7 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
