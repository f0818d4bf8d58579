package pt.fenbevio.paae.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.support.AppException;
import app.ui.base.BaseActivity;
import app.ui.binding.SplashScreenBinding;
import app.ui.login.LoginState;
import app.ui.login.LoginViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.ui.MainActivity;

/**
 * The launcher. It hosts activity_splash, whose states come from LoginViewModel: the login form,
 * the password recovery form, the progress and the mandatory update card. Once a session exists
 * and its configuration lets the user in (ConfigManager.isCanProceed), it opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    public LoginViewModel viewModel;
    public SplashScreenBinding binding;
    /**
     * Kept for the activity's whole life (BaseActivity clears its own disposables on stop), so an
     * event that arrives while the activity is stopped still reaches it.
     */
    public final CompositeDisposable events = new CompositeDisposable();

    /**
     * reason 2: the session ended with an auth error; 3: the user logged out. The activity starts a
     * new task, so no screen of the ended session stays behind.
     */
    public static Intent createIntent(Context context, int reason) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("reason", reason);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setLifecycleOwner(this);
        binding.setState(viewModel);

        View root = binding.getRoot();
        root.findViewById(R.id.splash_login_signin).setOnClickListener(v -> viewModel.login());
        root.findViewById(R.id.splash_login_forget_password).setOnClickListener(v -> viewModel.state.setValue(LoginState.RECOVER));
        root.findViewById(R.id.login_recover_action).setOnClickListener(v -> requestRecovery());
        root.findViewById(R.id.login_recover_go_back).setOnClickListener(v -> viewModel.state.setValue(LoginState.LOGIN));
        root.findViewById(R.id.login_mandatory_playstore).setOnClickListener(v -> openStore());

        events.add(viewModel.proceedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(proceed -> openMain()));
        events.add(viewModel.exceptionEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoginFailed));
        events.add(viewModel.loginError.observeOn(AndroidSchedulers.mainThread()).subscribe(this::focusField));
        viewModel.state.observe(this, this::onStateChanged);

        if (savedInstanceState == null) {
            if (getIntent().getIntExtra("reason", 0) == 2) {
                viewModel.errorMessage.setValue(getString(R.string.login_session_expired));
            }
            // With a stored session the configuration is asked again, so the server's gates
            // (must_update) apply on every start; the answer proceeds or shows the update card.
            if (!AuthManager.getInstance().isLoginRequired()) {
                viewModel.state.setValue(LoginState.LOADING);
                viewModel.requestConfiguration();
            }
        }
    }

    @Override
    public void onDestroy() {
        events.clear();
        super.onDestroy();
    }

    public void onStateChanged(LoginState state) {
        // The recovery form hides once the e-mail is sent: the login form shows the outcome.
        if (state == LoginState.RECOVER_SUCCESS) {
            viewModel.errorMessage.setValue(viewModel.recoveryMessage.get());
            viewModel.state.setValue(LoginState.LOGIN);
        }
    }

    /**
     * A failed login or configuration request shows the login form with the reason. With a stored
     * session and a stored configuration that lets the user in, an unreachable server does not
     * keep the user out.
     */
    public void onLoginFailed(AppException e) {
        if (!AuthManager.getInstance().isLoginRequired() && ConfigManager.getInstance().isCanProceed()) {
            viewModel.checkConditionsToProceed();
            return;
        }
        int message = e.code == 2 ? R.string.state_no_network
                : e.code == 1 ? R.string.login_bad_auth : R.string.state_error;
        viewModel.errorMessage.setValue(getString(message));
        viewModel.state.setValue(LoginState.LOGIN);
    }

    /**
     * 1 is the password field, 2 the e-mail field.
     */
    public void focusField(int field) {
        View input = field == 2 ? binding.splashLogin.secondTextInput : binding.splashLogin.textInput;
        input.requestFocus();
    }

    public void requestRecovery() {
        // As with the login form's e-mail: an empty address is refused on the field, unsent.
        viewModel.recoveryEmailError.f(null);
        if (TextUtils.isEmpty(viewModel.recoveryEmail.get())) {
            viewModel.recoveryEmailError.f(getString(R.string.error_field_required));
            return;
        }
        AuthManager authManager = AuthManager.getInstance();
        // The answer reaches the view model through AuthManager's state listeners; it leaves
        // them when it is cleared.
        authManager.authStateListeners.add(viewModel);
        viewModel.state.setValue(LoginState.LOADING);
        authManager.requestFirebaseLogin(viewModel.recoveryEmail.get());
    }

    public void openStore() {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        if (store.resolveActivity(getPackageManager()) == null) {
            store.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        startActivity(store);
    }

    public void openMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }
}
