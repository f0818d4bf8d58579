package app.manager.data.callback;

import app.data.callback.Emitter;

/**
 * The login screen's observer of ConfigManager. It is an Emitter, the type that ConfigAction and
 * SourceAction cast each observer to before ConfigManager.onLoginSuccess/onLoginError.
 */
public interface LoginStateListener extends Emitter {
}
