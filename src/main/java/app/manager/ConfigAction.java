package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import app.data.callback.Emitter;

import pt.fenbevio.paae.data.model.config.AppConfig;

/**
 * Holds the AppConfig until accept supplies the Emitter, then passes both to
 * ConfigManager.onLoginSuccess.
 */
public final class ConfigAction implements f_2 {
    public final AppConfig config;

    public ConfigAction(AppConfig appConfig) {
        this.config = appConfig;
    }

    @Override
    public final void accept(Object obj) {
        ConfigManager.onLoginSuccess(this.config, (Emitter) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
