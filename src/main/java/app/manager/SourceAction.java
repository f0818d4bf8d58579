/*
 * Passes one stored AppException, together with each Emitter it is applied to, into
 * ConfigManager.onLoginError.
 */
package app.manager;

import java8.util.function.Consumer;

import app.data.callback.Emitter;
import app.support.AppException;

public final class SourceAction implements Consumer {
    public final AppException source;

    public SourceAction(AppException appException) {
        this.source = appException;
    }

    @Override
    public final void accept(Object obj) {
        ConfigManager.onLoginError(this.source, (Emitter) obj);
    }
}
