/*
 * Binds the login screen to a LoginViewModel. Its state LiveData shows a progress bar while
 * LOADING and a container while MANDATORY_UPDATE, and the view model itself is passed into two
 * included layouts, include_splash_login and include_splash_recovery. The dirty bits are 1 and 2
 * for the two includes, 4 for the state LiveData, 8 for the view model and 16 for a full
 * invalidation. Visibility follows mask 28, but the includes get the view model only under mask
 * 24, so a state change alone does not set it on them again. Both includes then run their own
 * passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;
import app.ui.login.LoginState;
import app.ui.login.LoginViewModel;

public class LoginScreenBinding extends SplashScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // There are eight slots. Inside slot 2, the card, include_splash_login fills slot 4 and
        // include_splash_recovery fills slot 5.
        INCLUDES.setIncludes(
                2,
                new String[]{"include_splash_login", "include_splash_recovery"},
                new int[]{4, 5},
                new int[]{R.layout.include_splash_login, R.layout.include_splash_recovery});
    }

    public static final SparseIntArray VIEWS_BY_ID;

    static {
        // login_root and login_mandatory_playstore have no expressions and are found by id into
        // slots 6 and 7.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.login_root, 6);
        VIEWS_BY_ID.put(R.id.login_mandatory_playstore, 7);
    }

    public final FrameLayout rootFrame;
    public long dirtyFlags = -1;

    public LoginScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_BY_ID));
    }

    private LoginScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observed-field ids 0 and 1 for the includes and id 2 for the state
        // LiveData. Slot 0, the root frame, is kept in this class rather than in the base.
        super(bindingComponent, root, 3, (CardView) bindings[2], (EditFormBinding) bindings[4], (LinearLayout) bindings[3], (MaterialButton) bindings[7], (ProgressBar) bindings[1], (RelativeLayout) bindings[6], (SplashLoginBinding) bindings[5]);
        this.card.setTag(null);
        this.container.setTag(null);
        this.progress.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // Both includes are invalidated too, because bit 16 covers only this binding's own views.
        this.splashLogin.invalidateAll();
        this.splashRecovery.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, since their passes run from this binding's
        // executeBindings.
        if (splashLogin.hasPendingBindings()) {
            return true;
        }
        if (splashRecovery.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSplashLogin((EditFormBinding) object, fieldId);
            case 1:
                return onChangeSplashRecovery((SplashLoginBinding) object, fieldId);
            case 2:
                return onChangeStateStateLoginState((d.q.r) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSplashLogin(EditFormBinding SplashLogin, int fieldId) {
        // Only field id 0 reports a change; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSplashRecovery(SplashLoginBinding SplashRecovery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateStateLoginState(d.q.r StateStateLoginState, int fieldId) {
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
        splashLogin.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        splashRecovery.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setState(LoginViewModel state) {
        this.mState = state;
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
        int cardViewVISIBLEGONE = 0;
        int progressVisible = 0;
        boolean stateLoadingStateState = false;
        LoginState stateGetValue = null;
        LiveData stateState = null;
        boolean stateMandatoryUpdateStateState = false;
        LoginViewModel state = this.mState;
        long stateFlags = dirtyFlags & 28;
        if (stateFlags != 0) {
            if (state != null) {
                stateState = state.state;
            }
            // Field id 2 observes the current state LiveData and drops any earlier one. Null is
            // registered when no view model is set.
            updateLiveDataRegistration(2, stateState);

            if (stateState != null) {
                stateGetValue = (LoginState) stateState.getValue();
            }
            if (stateGetValue != null) {
                // equals is called on the value, so a null value skips both checks and leaves both
                // flags false.
                stateLoadingStateState = stateGetValue.equals(LoginState.LOADING);
                stateMandatoryUpdateStateState = stateGetValue.equals(LoginState.MANDATORY_UPDATE);
            }
            if (stateFlags != 0) {
                if (stateLoadingStateState) {
                    // Bits 32 to 256 only record, on the local copy, which branch was taken.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (stateMandatoryUpdateStateState) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

            // The update container is only shown when an update is mandatory.
            progressVisible = stateLoadingStateState ? View.VISIBLE : View.GONE;
            cardViewVISIBLEGONE = stateMandatoryUpdateStateState ? View.VISIBLE : View.GONE;
        }
        // Mask 24 means the view model changed or everything was invalidated. A bare state change
        // (bit 4) does not hand the view model to the includes again.
        if ((dirtyFlags & 24) != 0) {
            this.splashLogin.setState(state);
            this.splashRecovery.setState(state);
        }
        if ((dirtyFlags & 28) != 0) {
            // Example: MANDATORY_UPDATE shows the container and hides the progress bar, and
            // LOADING does the reverse. Any other value, or no value, hides both.
            this.container.setVisibility(cardViewVISIBLEGONE);
            this.progress.setVisibility(progressVisible);
        }
        // These run on every pass and in this order, so changes that only dirtied an include (bit
        // 1 or 2) are still applied.
        executeBindingsOn(this.splashLogin);
        executeBindingsOn(this.splashRecovery);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7, the one setState notifies, is accepted.
        if (7 == variableId) {
            setState((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
