/*
 * Pairs one BaseResponse with an email string and hands both, together with each Subscription it
 * is applied to, to NotificationManager2.onMarkedRead; every subscription receives the same pair.
 */
package app.manager;

import java8.util.function.Consumer;

import app.data.callback.Subscription;

import pt.fenbevio.paae.data.model.BaseResponse;

public final class ResponseAction implements Consumer {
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
}
