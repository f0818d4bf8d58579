/*
 * Holds the login session in a lazily created singleton. The hash, username and Firebase token id
 * are loaded from preferences, and the login, logout and token calls keep those fields and the
 * preferences in step. Login goes through PaaeRepository: success stores the hash and username and
 * then notifies every AuthListener on the main thread, while a failure reaches each listener
 * through AuthFailureAction. Logout clears the credentials, takes the chat user offline, signs out
 * of Firebase, opens the splash screen and clears the database. A token set while there is no hash
 * is remembered through loginPending and registered after the next successful login.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java8.util.stream.StreamSupport;

import app.data.action.PaaeRepository;
import app.data.database.DatabaseCleaner;
import app.data.preferences.PreferencesDataSource;
import app.support.AppExecutors;
import app.support.AppException;
import app.ui.login.LoginViewModel;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.Perfil;
import pt.fenbevio.paae.data.model.ResponseAuth;
import pt.fenbevio.paae.ui.login.SplashActivity;
import timber.log.Timber;

public class AuthManager {
    /**
     * Guards creation of the single instance in getInstance.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees a non-null value on the unlocked check also sees a fully
     * built object.
     */
    public static volatile AuthManager instance;
    public AppExecutors appExecutors;
    /**
     * The same executors under the name callers use.
     */
    public AppExecutors executors = AppExecutors.getInstance();
    /**
     * Concurrent sets, so listeners can be added or removed while another thread streams over
     * them; a listener added twice is held only once.
     */
    public Set<AuthListener> authListeners;
    public Set<AuthStateListener> authStateListeners;
    /**
     * Read from preferences when the manager is built; an empty string means no token has been
     * stored yet.
     */
    public String firebaseTokenId = PreferencesDataSource.getInstance().getPreferences().getString("firebase_token_id", "");
    /**
     * An empty or null hash is what isLoginRequired2 treats as having no session; clearCredentials
     * sets it to null.
     */
    public String hash = PreferencesDataSource.getInstance().getPreferences().getString("hash", "");
    /**
     * Checked when the server logout answers, and logout runs again while it is false;
     * handleLoginSuccess resets it to false.
     */
    public final AtomicBoolean logoutInProgress = new AtomicBoolean(false);
    /**
     * Set by ApiCallback on the first auth error, so only that one returns to the splash screen;
     * reset on each successful login.
     */
    public final AtomicBoolean authErrorRedirected = new AtomicBoolean(false);
    /**
     * Set under the instance lock when a token arrives before any session exists, and cleared once
     * handleLoginSuccess registers that token.
     */
    public boolean loginPending = false;
    public Perfil profile;
    public String username = PreferencesDataSource.getInstance().getPreferences().getString("username", "");

    public interface AuthListener {
    }

    public interface AuthStateListener {
        void onFinished();

        void onResult(AppException appException);
    }

    /**
     * Casts the listener to LoginViewModel, so only that type may be registered. It is
     * unregistered (mode 2) before its exceptionEvent receives the exception, so a later failure
     * no longer reaches it unless it registers again.
     */
    public static void notifyAuthFailed(Throwable th, AuthListener authListener) {
        AppException fromThrowable = AppException.fromThrowable(th);
        LoginViewModel loginViewModel = (LoginViewModel) authListener;
        Timber.tag("LoginViewModel").d("onAuthFailed() called with: message = [" + fromThrowable + "]");
        getInstance().updateListener(2, loginViewModel);
        loginViewModel.exceptionEvent.onNext(fromThrowable);
    }

    public AuthManager() {
        TextUtils.isEmpty(this.hash);
        this.appExecutors = AppExecutors.getInstance();
        this.authListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.authStateListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * Double-checked lazy creation: the unlocked read skips locking once the instance exists, and
     * the second check under LOCK stops two threads from each building one.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts to the main thread so the LoginViewModel listeners are touched there; each current
     * listener gets an AuthFailureAction carrying the same throwable.
     */
    public final void handleLoginFailure(Throwable th) {
        Timber.tag("AuthManager").e("handleLoginFailure() called with: throwable = [" + th + "]");
        AppExecutors.getInstance().mainThread.execute(
                () -> StreamSupport.stream(this.authListeners).forEach(new AuthFailureAction(th)));
    }

    /**
     * Clears the hash and username in memory (set to null) and in preferences (saved as empty),
     * along with the stored configuration and selected student id; afterwards isLoginRequired2
     * returns true.
     */
    public final void clearCredentials() {
        this.hash = null;
        this.username = null;
        Timber.tag("PreferencesDataSource").d("invalidateHashKey() called");
        PreferencesDataSource.getInstance().saveHashKey2("");
        Timber.tag("PreferencesDataSource").d("invalidateUsername() called");
        PreferencesDataSource.getInstance().saveUsername("");
        SharedPreferences.Editor edit = PreferencesDataSource.getInstance().getPreferences().edit();
        edit.putString("paae_configuration", "");
        edit.apply();
        SharedPreferences.Editor edit2 = PreferencesDataSource.getInstance().getPreferences().edit();
        edit2.putString("selected_student_id", "");
        edit2.apply();
    }

    /**
     * Clears the session after an auth error (ApiCallback); the same as clearCredentials.
     */
    public final void clearSession() {
        clearCredentials();
    }

    public boolean isLoginRequired() {
        return isLoginRequired2();
    }

    public boolean isLoginRequired2() {
        // TextUtils.isEmpty is true for both null and "", so a cleared hash and a hash that was
        // never stored both mean login is required.
        boolean isEmpty = TextUtils.isEmpty(this.hash);
        Timber.tag("AuthManager").d("isLoginRequired() called: %s", isEmpty);
        return isEmpty;
    }

    /**
     * Subscribes on the trampoline scheduler, so the subscription starts on the calling thread;
     * the username str is kept for handleLoginSuccess, and str2 goes only to the repository.
     */
    public void login(String str, String str2) {
        // The request times out after 60 seconds and then goes to handleLoginFailure like any
        // other error.
        PaaeRepository.getInstance().login(str, str2).timeout(60L, TimeUnit.SECONDS).subscribeOn(Schedulers.trampoline())
                .subscribe(response -> handleLoginSuccess(str, response), this::handleLoginFailure);
    }

    /**
     * The repository reports back through an AuthStateBroadcaster, which relays each result to
     * authStateListeners on the main thread.
     */
    public void requestFirebaseLogin(String str) {
        PaaeRepository.getInstance().recoverSession(str, new AuthStateBroadcaster(this));
    }

    public void handleLoginSuccess(String str, ResponseAuth responseAuth) {
        Timber.tag("AuthManager").d("handleLoginSuccess() called with: responseAuth = [" + responseAuth + "]");
        // Resetting both flags first lets the next auth error send the user to the splash screen
        // again.
        this.logoutInProgress.set(false);
        this.authErrorRedirected.set(false);
        responseAuth.getStatus();
        // The hash is written under the instance lock, the same lock setFirebaseTokenId holds
        // while it calls isLoginRequired2, so that check sees either no session or this one.
        synchronized (this) {
            this.hash = responseAuth.getHash();
        }
        this.username = str;
        PreferencesDataSource.getInstance().saveHashKey2(this.hash);
        PreferencesDataSource.getInstance().saveUsername(str);
        // Runs only after the credentials are saved; each listener's onAuthSuccess is called
        // through DisposeAction on the main thread.
        AppExecutors.getInstance().mainThread.execute(
                () -> StreamSupport.stream(this.authListeners).forEach(DisposeAction.INSTANCE));
        // A token that arrived while there was no session (loginPending) is passed back to
        // setFirebaseTokenId, which now finds a hash and registers the device.
        synchronized (this) {
            if (this.loginPending && !TextUtils.isEmpty(this.firebaseTokenId)) {
                this.loginPending = false;
                setFirebaseTokenId(this.firebaseTokenId);
            }
        }
    }

    /**
     * The guardian's log out (run on executors.background); the same as logoutFromServer.
     */
    public void performLogout() {
        logoutFromServer();
    }

    public void logoutFromServer() {
        // Local state is cleared right away, without waiting for the server; whether the server
        // succeeds or fails, logout runs again unless logoutInProgress is set.
        // The server is told which session ends, so the hash is read before logout clears it.
        String hash = this.hash;
        logout();
        // The request runs on the io scheduler and both callbacks run on the computation
        // scheduler.
        PaaeRepository.getInstance().logout(hash).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribe(response -> {
            Timber.tag("AuthManager").d("handleLogout() called");
            if (!this.logoutInProgress.get()) {
                logout();
            }
        }, th -> {
            Timber.tag("AuthManager").e(th, "handleLogout() error");
            if (!this.logoutInProgress.get()) {
                logout();
            }
        });
    }

    /**
     * Credentials are cleared first, so isLoginRequired2 turns true. The chat user is then set
     * offline, Firebase is signed out, and the stored device token is blanked. Next the splash
     * screen opens with 3 as its argument, and finally all tables are cleared on DatabaseCleaner's
     * background executor.
     */
    public final void logout() {
        clearCredentials();
        ChatManager ref = ChatManager.getInstance2();
        ref.setOnline(false);
        FirebaseAuth.getInstance().signOut();
        ref.updateDeviceTokenInfo(ref.userId, "");
        Context context = App.context;
        Timber.tag("NavUtil").d("redirectOnLogout() called with: context = [" + context + "]");
        context.startActivity(SplashActivity.createIntent(context, 3));
        DatabaseCleaner.getInstance().executors.background.execute(DatabaseCleaner::clearAllTables);
    }

    @SuppressLint("CheckResult")
    public void refreshProfileData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.<Perfil>create(emitter -> repository.fetchProfileData(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(perfil -> this.profile = perfil,
                        th -> Timber.tag("AuthManager").e("refreshProfileData failed: e = [" + th + "]"));
    }

    /**
     * Mode 1 adds the listener and mode 2 removes it; any other value does nothing.
     */
    public void updateListener(int i, AuthListener authListener) {
        if (i == 1) {
            this.authListeners.add(authListener);
        } else if (i == 2) {
            this.authListeners.remove(authListener);
        }
    }

    /**
     * The field changes at once, while saving and the session check run on the diskIO executor.
     * Without a hash, loginPending is set so that handleLoginSuccess retries later; with a hash,
     * the token is registered through PaaeRepository straight away.
     */
    public void setFirebaseTokenId(String str) {
        Timber.tag("AuthManager").d("setFirebaseTokenId() called with: firebaseTokenId = [" + str + "]");
        this.firebaseTokenId = str;
        this.appExecutors.diskIO.execute(() -> {
            PreferencesDataSource.getInstance().saveFirebaseTokenId2(str);
            // Without a session the device is registered after the next login
            synchronized (this) {
                if (isLoginRequired2()) {
                    this.loginPending = true;
                } else {
                    PaaeRepository.getInstance().registerPushDevice(str);
                }
            }
        });
    }
}
