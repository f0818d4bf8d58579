/*
 * Carries one login error and, for each auth listener it is applied to, hands both to
 * AuthManager.notifyAuthFailed.
 */
package app.manager;

import java8.util.function.Consumer;

public final class AuthFailureAction implements Consumer {
    public final Throwable error;

    public AuthFailureAction(Throwable th) {
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        AuthManager.notifyAuthFailed(this.error, (AuthManager.AuthListener) obj);
    }
}
