package app.messages.ui;

import android.text.TextUtils;

import d.k.m_2;
import d.q.r;

import h.b.r.b;
import h.b.w.a;

import java.util.List;

import app.client.core.data.action.DataRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.Contact;

/**
 * Holds the form fields and send state for MessageWriteFragment.
 */
public class MessageWriteViewModel extends BaseViewModel {
    public long messageId;

    public a<Boolean> sendErrorSubject;
    public a<Boolean> sendSuccessSubject;

    public m_2<String> subject;
    public m_2<String> body;
    public m_2<Contact> recipient;
    public d.k.l_2 isReply;
    public d.k.l_2 canSend;
    public r<List<Contact>> contacts;

    public int mode;

    public String successMessage;

    public MessageWriteViewModel() {
        this.sendErrorSubject = new a<Boolean>();
        this.sendSuccessSubject = new a<Boolean>();

        this.isReply = new d.k.l_2(false);

        this.subject = new m_2<>();
        this.body = new m_2<>();
        this.recipient = new m_2<>();
        this.canSend = new d.k.l_2(false);
        this.contacts = new r<>();
        // 1 is MessageWriteFragment.MODE_NEW, used until the fragment sets mode.
        this.mode = 1;

        this.successMessage = App.instance.getString(R.string.write_message_success);
    }

    @Override
    public void loadData() {
        DataRepository repository = DataRepository.getInstance();
        disposables.c(h.b.l_2.<List<Contact>>b(emitter -> repository.fetchSchool(emitter))
                .c((d) -> state.j(LoadResult.running))
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(contacts -> {
                    // state is set to success before the contacts are published.
                    state.j(LoadResult.success);
                    this.contacts.j(contacts);
                }, (t) -> state.j(LoadResult.fromThrowable(t))));
    }

    public void onSubmitStarted(b disposable) {
        state.j(LoadResult.running);
    }

    public void onSubmitSuccess(Boolean aBoolean) {
        state.j(LoadResult.successSubmit);
    }

    public void onSubmitError(Throwable t) {
        // State returns to success rather than an error state, so the form stays usable. The
        // failure is reported only on sendErrorSubject.
        state.j(LoadResult.success);
        sendErrorSubject.e(true);
    }

    public void onSendStarted(b disposable) {
        state.j(LoadResult.running);
    }

    public void onSendComplete(Boolean aBoolean) {
        state.j(LoadResult.successSubmit);
    }

    public void onSendError(Throwable t) {
        // Same handling as onSubmitError: the form stays usable and the error goes out on
        // sendErrorSubject.
        state.j(LoadResult.success);
        sendErrorSubject.e(true);
    }

    /**
     * Body, subject and a selected recipient are required in every mode. A prefilled "Re: "
     * subject satisfies the subject check, but a reply still needs a body and a recipient.
     */
    public final boolean isFormValid() {
        if (TextUtils.isEmpty(body.e)) {
            return false;
        }

        if (TextUtils.isEmpty(subject.e)) {
            return false;
        }

        if (recipient.e == null) {
            return false;
        }

        if (mode == MessageWriteFragment.MODE_NEW && recipient == null) {
            return false;
        }

        return true;
    }

    /**
     * Reached from observableListener on the executor thread, not from UI code.
     */
    public void updateSendButton() {
        boolean isValid = isFormValid();
        canSend.f(isValid);
    }
}
