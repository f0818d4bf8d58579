/*
 * Holds the login and password-recovery form values as bindable fields and drives sign-in. login()
 * checks both inputs, then onLoginRequest() registers with AuthManager and starts the request.
 * onAuthSuccess() changes that registration, refreshes the profile and asks ConfigManager for
 * configuration. checkConditionsToProceed() emits proceedEvent once login is no longer required
 * and ConfigManager allows proceeding. Recovery outcomes arrive through onResult and onFinished,
 * which set state and recoveryMessage, and c() removes the view model from AuthManager's two
 * listener lists.
 */
package app.ui.login;

import android.text.TextUtils;

import d.k.m_2;
import d.q.a0;
import d.q.r;

import io.reactivex.subjects.PublishSubject;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.manager.data.callback.LoginStateListener;
import app.support.AppException;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import timber.log.Timber;

public class LoginViewModel extends a0 implements AuthManager.AuthListener, AuthManager.AuthStateListener, LoginStateListener {


    public final m_2<String> email = new m_2<>();
    public final m_2<String> password = new m_2<>();
    public final m_2<CharSequence> emailError = new m_2<>();
    public final m_2<CharSequence> passwordError = new m_2<>();
    public final r<CharSequence> errorMessage = new r<>();
    public final m_2<String> recoveryEmail = new m_2<>();
    public final m_2<CharSequence> recoveryEmailError = new m_2<>();
    public final m_2<CharSequence> recoveryMessage = new m_2<>();
    /**
     * PublishSubject replays nothing, so a subscriber only receives events emitted after it
     * subscribes.
     */
    public final PublishSubject<AppException> exceptionEvent = PublishSubject.create();
    public final PublishSubject<AppException> recoverFailure = PublishSubject.create();
    public final PublishSubject<AppException> unusedEvent = PublishSubject.create();
    public final PublishSubject<Boolean> proceedEvent = PublishSubject.create();
    public final PublishSubject<Boolean> loading = PublishSubject.create();
    /**
     * Carries which field should take focus after a failed check: 1 for the password, 2 for the
     * e-mail.
     */
    public final PublishSubject<Integer> loginError = PublishSubject.create();
    /**
     * Starts at LOGIN; onLoginRequest moves it to LOADING, and the recovery callbacks move it to
     * RECOVER or RECOVER_SUCCESS.
     */
    public final r<LoginState> state = new r<>(LoginState.LOGIN);

    // The names the login form binding reads: the e-mail is its second field, the password its
    // first.
    public final m_2<String> textValue = password;
    /**
     * Each alias is the same object as the field it names, so a value set through either name is
     * seen through both.
     */
    public final m_2<CharSequence> textError = passwordError;
    public final m_2<String> secondTextValue = email;
    public final m_2<CharSequence> secondTextError = emailError;
    public final r<CharSequence> message = errorMessage;

    public LoginViewModel() {
    }

    @Override
    public void onResult(AppException e) {
        Timber.tag("LoginViewModel").d("onRecoverFailed() called with: e = [" + e + "]");

        // A failed recovery returns the screen to the recovery form, shows a failure text and
        // passes the exception on to recoverFailure subscribers.
        state.j(LoginState.RECOVER);

        String msg = App.context.getString(R.string.login_recovery_failed);
        recoveryMessage.f(msg);

        recoverFailure.onNext(e);
    }

    @Override
    public void onFinished() {
        Timber.tag("LoginViewModel").d("onSuccess() called");

        state.j(LoginState.RECOVER_SUCCESS);

        // The text is built from recoveryEmail before that field is cleared below, so it still
        // includes the address.
        String msg = App.context.getString(R.string.login_recovery_success, recoveryEmail.get());

        recoveryMessage.f(null);
        recoveryEmail.f(null);
        recoveryEmailError.f(null);

        recoveryMessage.f(msg);
    }

    @Override
    public void c() {
        AuthManager.getInstance().authListeners.remove(this);
        AuthManager.getInstance().authStateListeners.remove(this);
        ConfigManager.getInstance().updateObserver(2, this);
    }

    /**
     * Checks the conditions that grant access to proceed into the main application. The proceed
     * event is emitted if conditions are met.
     */
    public synchronized void checkConditionsToProceed() {
        Timber.tag("LoginViewModel").d("checkConditionsToProceedToMain() called");

        // The method is synchronized, so concurrent calls run one at a time; while login is still
        // required it returns without refreshing or emitting anything.
        if (AuthManager.getInstance().isLoginRequired()) {
            return;
        }

        AuthManager.getInstance().refreshProfileData();

        Timber.tag("LoginViewModel").d("checkConditionsToProceedToMain() login not required");

        // Without ConfigManager's go-ahead the method ends with no event, though the profile
        // refresh has already been started.
        if (ConfigManager.getInstance().isCanProceed()) {
            Timber.tag("LoginViewModel").d("checkConditionsToProceedToMain() configs valid and update not required");
            proceedEvent.onNext(true);
        }
    }

    public void login() {
        emailError.f(null);
        passwordError.f(null);

        // Store values at the time of the login attempt.
        String emailValue = email.get();
        String passwordValue = password.get();

        // Both checks always run, so both errors can show at once; the e-mail check comes second,
        // so when both fields are empty focusView ends as 2, the e-mail field.
        boolean cancel = false;
        int focusView = -1;

        // The password is required.
        if (TextUtils.isEmpty(passwordValue)) {
            passwordError.f(App.context.getString(R.string.error_field_required));
            focusView = 1;
            cancel = true;
        }

        // The email address is required.
        if (TextUtils.isEmpty(emailValue)) {
            emailError.f(App.context.getString(R.string.error_field_required));
            focusView = 2;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus first
            // form field with an error.
            loginError.onNext(focusView);
        } else {
            onLoginRequest();
        }
    }

    private void onLoginRequest() {
        Timber.tag("LoginViewModel").d("onLoginRequest() called");

        loading.onNext(true);
        state.j(LoginState.LOADING);

        AuthManager.getInstance().updateListener(1, this);

        // The fields are read again here instead of reusing the values checked in login().
        AuthManager.getInstance().login(email.get(), password.get());
    }

    public void requestConfiguration() {
        Timber.tag("LoginViewModel").d("onPaaeConfigurationRequest() called");

        // Registers with ConfigManager in mode 1 before starting the app config, meal service type
        // and schedule range fetches.
        ConfigManager.getInstance().updateObserver(1, this);

        ConfigManager.getInstance().fetchAppConfig();

        ConfigManager.getInstance().fetchMealServiceTypes();

        ConfigManager.getInstance().fetchScheduleTimeRange();
    }

    public void onAuthSuccess() {
        Timber.tag("LoginViewModel").d("onAuthSuccess() called");

        // Switches the AuthManager registration to mode 2 before refreshing the profile.
        AuthManager.getInstance().updateListener(2, this);

        AuthManager.getInstance().refreshProfileData();

        requestConfiguration();
    }
}
