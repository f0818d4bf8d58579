/*
 * Declares the views, two included bindings and the LoginViewModel variable that
 * LoginScreenBinding binds. setState and the binding logic are left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.login.LoginViewModel;

public abstract class SplashScreenBinding extends ViewDataBinding {
    public final CardView card;
    public final EditFormBinding splashLogin;
    public final LinearLayout container;
    public final MaterialButton button;
    public final ProgressBar progress;
    public final RelativeLayout rootLayout;
    public final SplashLoginBinding splashRecovery;
    /**
     * Holds the view model passed to setState. LoginScreenBinding assigns it there and reads it in
     * executeBindings.
     */
    public LoginViewModel mState;

    public SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView card, EditFormBinding splashLogin, LinearLayout container,
                               MaterialButton button,
                               ProgressBar progress, RelativeLayout rootLayout,
                               SplashLoginBinding splashRecovery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.splashLogin = splashLogin;
        // Each include is registered as contained right after it is stored, so its rebind requests
        // are routed through this binding.
        setContainedBinding(this.splashLogin);
        this.container = container;
        this.button = button;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.splashRecovery = splashRecovery;
        setContainedBinding(this.splashRecovery);
    }

    public abstract void setState(LoginViewModel state);
}
