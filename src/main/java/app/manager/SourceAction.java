package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import app.data.callback.Emitter;
import app.support.AppException;

/**
 * Holds a login error until accept supplies the Emitter, then reports it through
 * ConfigManager.onLoginError.
 */
public final class SourceAction implements f_2 {
    public final AppException source;

    public SourceAction(AppException appException) {
        this.source = appException;
    }

    @Override
    public final void accept(Object obj) {
        ConfigManager.onLoginError(this.source, (Emitter) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
