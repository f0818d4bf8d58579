/*
 * Relays recoverSession outcomes from PaaeRepository to every listener in the owning AuthManager's
 * authStateListeners, posting each callback to the main thread so the listeners run there.
 */
package app.manager;

import app.support.AppExecutors;
import app.support.AppException;

public class AuthStateBroadcaster implements AuthManager.AuthStateListener {
    public final AuthManager owner;

    public AuthStateBroadcaster(AuthManager authManager) {
        this.owner = authManager;
    }

    @Override
    public void onFinished() {
        AppExecutors.getInstance().mainThread.execute(() -> {
            // The set is read when the posted task runs, so a listener added in the meantime is
            // included.
            for (AuthManager.AuthStateListener listener : this.owner.authStateListeners) {
                listener.onFinished();
            }
        });
    }

    @Override
    public void onResult(AppException appException) {
        AppExecutors.getInstance().mainThread.execute(() -> {
            for (AuthManager.AuthStateListener listener : this.owner.authStateListeners) {
                listener.onResult(appException);
            }
        });
    }
}
