/*
 * Stateless shared consumer that casts each auth listener to LoginViewModel and calls its
 * onAuthSuccess; handleLoginSuccess applies it on the main thread.
 */
package app.manager;

import java8.util.function.Consumer;

import app.ui.login.LoginViewModel;

public final class DisposeAction implements Consumer {
    public static final DisposeAction INSTANCE = new DisposeAction();

    private DisposeAction() {
    }

    @Override
    public final void accept(Object obj) {
        ((LoginViewModel) ((AuthManager.AuthListener) obj)).onAuthSuccess();
    }
}
