package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import app.ui.login.LoginViewModel;

/**
 * Keeps no state, so one shared INSTANCE is enough; accept only works on listeners that are
 * LoginViewModel instances.
 */
public final class DisposeAction implements f_2 {
    public static final DisposeAction INSTANCE = new DisposeAction();

    private DisposeAction() {
    }

    @Override
    public final void accept(Object obj) {
        ((LoginViewModel) ((AuthManager.AuthListener) obj)).onAuthSuccess2();
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
