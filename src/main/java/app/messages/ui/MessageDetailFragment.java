/*
 * Shows one message and lets the user answer it, either by picking one of the message's answer
 * options or by opening a reply form. P reads message_id and message_type from the arguments into
 * MessageDetailViewModel. R dereferences viewModel and answersAdapter, which only P assigns, so P
 * must have run before R. Each MessageDetail handed to the lambda in R goes through bindMessage.
 * bindMessage wires either the reply button or the options list and, for an unread message, asks
 * PaaeRepository to mark it read. A tapped option becomes a repository answer call, and a failure
 * reaches showAnswerError through answerSubject.
 */
package app.messages.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.q.b0;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import k.l.AppUtils;

import app.ui.binding.MessageDetailFragmentBinding;
import app.data.action.PaaeRepository;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;

import pt.fenbevio.paae.data.model.messages.AnswersOption;
import pt.fenbevio.paae.data.model.messages.Message;
import pt.fenbevio.paae.data.model.messages.MessageDetail;
import timber.log.Timber;

public class MessageDetailFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public MessageDetailViewModel viewModel;
    public AnswerOptionAdapter answersAdapter;
    /**
     * Holds only the answerSubject subscription made in bindMessage; the mark-read and answer
     * requests are added to viewModel.disposables instead.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageDetailFragmentBinding binding = MessageDetailFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setItem(viewModel);

        setupRecyclerView(binding.recyclerView, answersAdapter, false);

        viewModel.messageLiveData.f(F(), (message) -> bindMessage(binding, message));
        viewModel.start();

        return binding.i;
    }

    public void bindMessage(MessageDetailFragmentBinding binding, MessageDetail message) {
        // Drops the answerSubject subscription from any earlier bindMessage call, so a second call
        // does not leave two subscribers each showing the error snackbar.
        disposables.clear();
        // A null or empty options list wires only the action button, which opens the reply form.
        // Otherwise the options are listed and answer errors are shown as they arrive.
        if (message.getAnswersoptions() == null || message.getAnswersoptions().isEmpty()) {
            binding.actionButton.setOnClickListener(this::onReplyClick);
        } else {
            answersAdapter.setItems(message.getAnswersoptions());

            binding.screenState.backButton.setOnClickListener((v) -> navigateBack());

            disposables.add(
                    viewModel.answerSubject.subscribe((hasError) -> showAnswerError(binding, hasError))
            );
        }

        // The read flag comes from the value messageLiveData currently holds, not from the message
        // parameter; a null value or one already read skips the request.
        Message current = viewModel.messageLiveData.d();
        boolean messageUnread = current != null && !current.getRead();
        if (messageUnread) {
            PaaeRepository repository = PaaeRepository.getInstance();
            // The repository takes the id as a string, so a missing message_id argument, which P
            // turns into -1, is sent as "-1".
            String id = String.valueOf(viewModel.messageId);
            // Marking read runs on the io scheduler with results delivered on the main thread; each
            // completion lowers the inbox count by one through hideLoading.
            viewModel.disposables.add(Single.<Boolean>create(emitter -> repository.markMessageRead(id, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MessageDetailViewModel::hideLoading,
                            error -> Timber.tag("MessageDetailFragment").e("markMessageRead() error = [" + error + "]"))
            );
        }
    }


    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this)
                .a(MessageDetailViewModel.class);

        answersAdapter = new AnswerOptionAdapter();

        // Missing arguments fall back to -1 for the id and to type 1. Type 2 passes true to
        // hasAnswersOptions before any detail is loaded; for type 1, onMessageLoaded derives the
        // flag from the loaded options.
        long messageId = AppUtils.getLong(i_3, "message_id", -1L);
        int messageType = AppUtils.getInt(i_3, "message_type", 1);
        viewModel.messageId = messageId;
        viewModel.messageType = messageType;

        if (messageType == 2) {
            viewModel.hasAnswersOptions.f(true);
        }
    }

    @Override
    public void Y() {
        // The click listener is cleared here and set back in a0, so option taps reach onItemClick
        // only between a0 and Y.
        answersAdapter.clickListener = null;
        // marks the lifecycle callback as handled
        H = true;
    }

    @Override
    public void a0() {
        H = true;
        setupToolbar();
        showMessage(pt.fenbevio.oceanus.R.string.title_message);
        answersAdapter.clickListener = this;
    }

    @Override
    public void onItemClick(Object item) {
        // bindMessage fills answersAdapter only from getAnswersoptions, so the items that reach
        // this cast are AnswersOption.
        AnswersOption answer = (AnswersOption) item;

        MessageDetailViewModel model = viewModel;
        PaaeRepository repository = PaaeRepository.getInstance();
        String id = String.valueOf(model.messageId);
        int answerId = answer.getId();
        // Sends the chosen option id with null as the second argument. A result goes to
        // onAnswerSuccess, and an error goes to onAnswerError, which pushes true on answerSubject
        // for showAnswerError.
        model.disposables.add(Single.<Boolean>create(emitter -> repository.answerMessage(id, null, answerId, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model::onAnswerSuccess, model::onAnswerError)
        );
    }

    public void showAnswerError(MessageDetailFragmentBinding binding, Boolean isError) {
        View rootView = binding.i;

        // The snackbar text is looked up through v(), so nothing is shown when v() returns null.
        if (v() != null) {
            showColoredSnackbar(rootView, v().getString(pt.fenbevio.oceanus.R.string.message_answer_error),
                    pt.fenbevio.oceanus.R.color.error_Color);
        }
    }

    public void onReplyClick(View view) {
        Message message = viewModel.messageLiveData.d();
        long messageId = viewModel.messageId;
        // With no current message the reply form gets an empty subject, which MessageWriteFragment
        // turns into "Re: ".
        String messageSubject = message == null ? "" : message.getSubject();

        replaceFragment(MessageWriteFragment.newInstance(MessageWriteFragment.MODE_REPLY, messageId, messageSubject),
                pt.fenbevio.oceanus.R.id.container, "MessageWriteFragment");
    }
}
