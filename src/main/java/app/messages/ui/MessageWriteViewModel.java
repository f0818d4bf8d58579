/*
 * Holds the compose form's fields and loads the contacts a new message can be addressed to. The
 * fragment fills subject, body and recipient, and its listener calls updateSendButton, which
 * passes the result of isFormValid to canSend. loadData fetches contacts on the io scheduler and
 * delivers them to contacts on the main thread, with matching LoadResult values on state. The send
 * and fetch callbacks pass LoadResult values to state and report failures on sendErrorSubject,
 * which the fragment shows as a snackbar.
 */
package app.messages.ui;

import android.text.TextUtils;

import d.k.m_2;
import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.Contact;

public class MessageWriteViewModel extends BaseViewModel {
    /**
     * Set by the fragment from its arguments; -1 when none was passed.
     */
    public long messageId;

    public PublishSubject<Boolean> sendErrorSubject;
    public PublishSubject<Boolean> sendSuccessSubject;

    public m_2<String> subject;
    public m_2<String> body;
    public m_2<Contact> recipient;
    public d.k.l_2 isReply;
    public d.k.l_2 canSend;
    public r<List<Contact>> contacts;

    /**
     * 1 for a new message and 2 for a reply, matching MessageWriteFragment's MODE_NEW and
     * MODE_REPLY; isFormValid requires a recipient only for MODE_NEW.
     */
    public int mode;

    public String successMessage;

    public MessageWriteViewModel() {
        this.sendErrorSubject = PublishSubject.create();
        this.sendSuccessSubject = PublishSubject.create();

        this.isReply = new d.k.l_2(false);

        this.subject = new m_2<>();
        this.body = new m_2<>();
        this.recipient = new m_2<>();
        this.canSend = new d.k.l_2(false);
        this.contacts = new r<>();
        this.mode = 1;

        this.successMessage = App.instance.getString(R.string.write_message_success);
    }

    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        // LoadResult.running is passed to state on subscription. On success, state receives
        // success before the list is handed to contacts; an error goes through
        // LoadResult.fromThrowable.
        disposables.add(Single.<List<Contact>>create(emitter -> repository.fetchContacts(emitter))
                .doOnSubscribe((d) -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    state.j(LoadResult.success);
                    this.contacts.j(contacts);
                }, (t) -> state.j(LoadResult.fromThrowable(t))));
    }

    public void onFetchStarted(Disposable disposable) {
        state.j(LoadResult.running);
    }

    public void onFetchSuccess(Boolean aBoolean) {
        state.j(LoadResult.successSubmit);
    }

    /**
     * Passes success rather than failed to state and reports the error through sendErrorSubject,
     * which the fragment turns into a snackbar.
     */
    public void onFetchError(Throwable t) {
        state.j(LoadResult.success);
        sendErrorSubject.onNext(true);
    }

    public void onSendStarted(Disposable disposable) {
        state.j(LoadResult.running);
    }

    public void onSendComplete(Boolean aBoolean) {
        state.j(LoadResult.successSubmit);
    }

    public void onSendError(Throwable t) {
        // Same handling as onFetchError: the form stays usable and the error goes out on
        // sendErrorSubject.
        state.j(LoadResult.success);
        sendErrorSubject.onNext(true);
    }

    /**
     * Body and subject are required in every mode, a selected recipient only for a new message.
     * A prefilled "Re: " subject satisfies the subject check, but a reply still needs a body.
     */
    public final boolean isFormValid() {
        // Example: a new message with body "Hi", subject "Hello" and no recipient selected returns
        // false at the recipient check, while the same form in reply mode returns true.
        if (TextUtils.isEmpty(body.get())) {
            return false;
        }

        if (TextUtils.isEmpty(subject.get())) {
            return false;
        }

        if (mode == MessageWriteFragment.MODE_NEW && recipient.get() == null) {
            return false;
        }

        if (mode == MessageWriteFragment.MODE_NEW && recipient == null) {
            return false;
        }

        return true;
    }

    /**
     * Runs on AppExecutors' executor whenever MessageWriteFragment's observableListener is called,
     * so canSend always reflects the latest subject, body and recipient.
     */
    public void updateSendButton() {
        boolean isValid = isFormValid();
        canSend.f(isValid);
    }
}
