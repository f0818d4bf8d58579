package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import app.data.callback.Subscription;

import pt.fenbevio.paae.data.model.BaseResponse;

/**
 * Keeps the response and email so that each Subscription given to accept is passed on, with both,
 * to NotificationManager2.onMarkedRead.
 */
public final class ResponseAction implements f_2 {
    public final BaseResponse response;
    public final String email;

    public ResponseAction(BaseResponse baseResponse, String str) {
        this.response = baseResponse;
        this.email = str;
    }

    @Override
    public final void accept(Object obj) {
        NotificationManager2.onMarkedRead(this.response, this.email, (Subscription) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
