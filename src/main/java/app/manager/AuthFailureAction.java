package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

/**
 * Keeps the login failure so each listener can be told through AuthManager.notifyAuthFailed.
 */
public final class AuthFailureAction implements f_2 {
    public final Throwable error;

    public AuthFailureAction(Throwable th) {
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        AuthManager.notifyAuthFailed(this.error, (AuthManager.AuthListener) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
