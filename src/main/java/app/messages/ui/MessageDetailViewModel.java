/*
 * Loads one message's details from PaaeRepository and hands them, plus a LoadResult on state, to
 * MessageDetailFragment. loadData reads messageId and messageType when it runs, so the fragment
 * must set both first. The result reaches onMessageLoaded on the main thread. Answer outcomes come
 * back through onAnswerSuccess, which passes successSubmit to state, and onAnswerError, which
 * emits on answerSubject. hideLoading is a static handler used by the fragment's mark-read
 * request.
 */
package app.messages.ui;

import android.text.TextUtils;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import app.manager.InboxCounter;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.MessageDetail;
import timber.log.Timber;

public class MessageDetailViewModel extends BaseViewModel {
    /**
     * Static, so each construction overwrites it with the same resource string, shared by all
     * instances.
     */
    public static String answerSuccessMessage;

    public long messageId;
    public int messageType;

    /**
     * Receives true from the fragment for type 2 messages; for type 1, onMessageLoaded derives it
     * from whether the loaded detail has options.
     */
    public final d.k.l_2 hasAnswersOptions;
    public final PublishSubject<Boolean> answerSubject;
    public final r<MessageDetail> messageLiveData;


    public MessageDetailViewModel() {
        super();
        this.answerSubject = PublishSubject.create();
        this.messageLiveData = new r<>();
        this.hasAnswersOptions = new d.k.l_2();
        answerSuccessMessage = App.instance.getString(R.string.answer_message_success);
    }

    public void onAnswerError(Throwable t) {
        answerSubject.onNext(true);
    }

    public void onAnswerSuccess(Boolean success) {
        state.j(LoadResult.successSubmit);
    }

    @Override
    public void loadData() {
        Timber.tag("MessageDetailViewModel").d("query() called: %s", this);

        PaaeRepository repository = PaaeRepository.getInstance();
        String id = String.valueOf(messageId);
        int type = messageType;
        // LoadResult.running is passed to state on subscription, before the fetch runs. An error
        // is mapped through LoadResult.fromThrowable and never reaches messageLiveData.
        disposables.add(Single.<MessageDetail>create(emitter -> repository.fetchMessageDetail(id, type, emitter))
                .doOnSubscribe((d) -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessageLoaded, (t) -> {
                    state.j(LoadResult.fromThrowable(t));
                })
        );
    }

    public void onMessageLoaded(MessageDetail detail) {
        // Only type 1 takes the flag from the detail; type 2 keeps the true the fragment passed
        // in.
        if (messageType == 1)
            hasAnswersOptions.f(detail.getAnswersoptions() != null && !detail.getAnswersoptions().isEmpty());

        this.messageLiveData.j(detail);

        // Any one of body, date or author name being non-empty counts as success. For example, an
        // empty body and date with author "X" gives success, while all three empty gives failed,
        // even though the detail was already handed to messageLiveData above.
        boolean success = detail != null &&
                (!TextUtils.isEmpty(detail.getBody()) ||
                        !TextUtils.isEmpty(detail.getDate()) ||
                        !TextUtils.isEmpty(detail.getAuthorName()));

        state.j(success ? LoadResult.success : LoadResult.failed);
    }

    /**
     * The Boolean result is not read; the counter is decremented for every successful call, and
     * notifyListeners is always passed false.
     */
    public static void hideLoading(Boolean a) {
        InboxCounter counter = InboxCounter.with();
        counter.count.decrementAndGet();
        counter.notifyListeners(false);
    }
}
