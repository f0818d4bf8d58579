/*
 * Carries one AppConfig to each Emitter it is applied to and passes both to
 * ConfigManager.onLoginSuccess; every emitter gets the same config instance.
 */
package app.manager;

import java8.util.function.Consumer;

import app.data.callback.Emitter;

import pt.fenbevio.paae.data.model.config.AppConfig;

public final class ConfigAction implements Consumer {
    public final AppConfig config;

    public ConfigAction(AppConfig appConfig) {
        this.config = appConfig;
    }

    @Override
    public final void accept(Object obj) {
        ConfigManager.onLoginSuccess(this.config, (Emitter) obj);
    }
}
