/*
 * Composes a new message or a reply, picking the recipient from a contact list loaded by
 * MessageWriteViewModel. P reads mode, message id and subject from the arguments built by
 * newInstance and copies them into the view model, prefixing a reply's subject with "Re: ". R
 * binds the form, refills contactAdapter with each contacts list, and subscribes to the send error
 * and success subjects. observableListener is handed to subject, body and recipient; when called,
 * it runs updateSendButton, so canSend is recomputed from the whole form.
 */
package app.messages.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import d.k.m_2;
import d.q.b0;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import k.l.AppUtils;

import app.ui.binding.MessageWriteFragmentBinding;
import app.support.AppExecutors;
import app.ui.base.BaseListFragment;

import pt.fenbevio.paae.data.model.messages.Contact;
import timber.log.Timber;

public class MessageWriteFragment extends BaseListFragment {
    public MessageWriteViewModel viewModel;
    public ContactArrayAdapter contactAdapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The callback ignores which field called it and the int argument; every call re-runs the full
     * validity check on AppExecutors' executor.
     */
    public d.k.j_2.a observableListener = new d.k.j_2.a() {
        @Override
        public void d(d.k.j_2 observable, int i) {
            AppExecutors.getInstance().executor.execute(viewModel::updateSendButton);
        }
    };

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        // Absent arguments give a new message with id -1 and an empty subject.
        int newMessageMode = AppUtils.getInt(i_3, ARG_NEW_MESSAGE_MODE, MODE_NEW);
        long messageId = AppUtils.getLong(i_3, ARG_MESSAGE_ID, -1L);
        String subject = AppUtils.getString(i_3, ARG_SUBJECT, "");

        contactAdapter = new ContactArrayAdapter(v(), pt.fenbevio.oceanus.R.layout.row_contact);
        viewModel = new b0(this)
                .a(MessageWriteViewModel.class);

        viewModel.mode = newMessageMode;
        viewModel.isReply.f(MODE_REPLY == newMessageMode);
        viewModel.messageId = messageId;

        // Example: a passed subject of "  Hello " becomes "Re: Hello" after trim. Only replies get
        // a prefilled subject; a new message leaves subject unset.
        if (MODE_REPLY == viewModel.mode) {
            viewModel.subject.f(new StringBuilder()
                    .append("Re: ")
                    .append(subject.trim())
                    .toString());
        }
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageWriteFragmentBinding binding = MessageWriteFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);

        binding.recipientsInput.setAdapter(contactAdapter);
        binding.recipientsInput.setOnItemClickListener(this::onContactSelected);

        // Clears subscriptions from an earlier R call, so each subject has one subscriber, tied to
        // the current binding.
        disposables.clear();
        disposables.add(
                viewModel.sendErrorSubject.subscribe((hasError) -> showSendError(binding, hasError)));

        disposables.add(
                viewModel.sendSuccessSubject.subscribe(this::onSendSuccess));

        viewModel.contacts.f(F(), this::updateContacts);

        viewModel.subject.a(observableListener);

        binding.includeScreenState.backButton.setOnClickListener((v) -> navigateBack());

        viewModel.start();

        return binding.i;
    }

    @Override
    public void Y() {
        Timber.tag("MessageWriteFragment").d("onPause() called");
        viewModel.subject.c(observableListener);
        viewModel.body.c(observableListener);
        viewModel.recipient.c(observableListener);
        // marks the lifecycle callback as handled
        H = true;
    }

    @Override
    public void a0() {
        Timber.tag("MessageWriteFragment").d("onResume() called");
        H = true;
        setupToolbar();

        viewModel.subject.a(observableListener);
        viewModel.body.a(observableListener);
        viewModel.recipient.a(observableListener);
        showMessage(pt.fenbevio.oceanus.R.string.title_new_message);
    }

    public void onContactSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes contactAdapter, whose rows are the contacts from the last
        // updateContacts call.
        Contact item = contactAdapter.getItem(position);
        m_2<Contact> recipient = viewModel.recipient;
        // stores the selection and notifies observers only when it changed
        if (item != recipient.get()) {
            recipient.set(item);
        }
    }

    public void onSendSuccess(Boolean aBoolean) {
    }

    public void showSendError(MessageWriteFragmentBinding binding, Boolean isError) {
        View rootView = binding.i;

        // The error text is looked up through v(), so nothing is shown when v() returns null.
        if (v() != null) {
            showColoredSnackbar(rootView, v().getString(pt.fenbevio.oceanus.R.string.message_answer_error),
                    pt.fenbevio.oceanus.R.color.error_Color);
        }
    }

    /**
     * Clearing before addAll leaves only the latest list in the dropdown, with no rows repeated
     * from earlier loads.
     */
    public void updateContacts(List<Contact> contacts) {
        ArrayAdapter adapter = contactAdapter;
        adapter.clear();
        adapter.addAll(contacts);
    }


    public static MessageWriteFragment newInstance(int mode, long messageId, String subject) {
        // The keys match those P reads back. P treats only MODE_REPLY as a reply; any other mode
        // gets no "Re: " prefix and isReply false.
        Bundle args = AppUtils.bundleOf(ARG_NEW_MESSAGE_MODE, mode);
        args.putLong(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_SUBJECT, subject);

        MessageWriteFragment fragment = new MessageWriteFragment();
        fragment.o0(args);

        return fragment;
    }

    private static final String ARG_NEW_MESSAGE_MODE = "new_message_mode";
    private static final String ARG_MESSAGE_ID = "message_id";
    private static final String ARG_SUBJECT = "subject";
    /**
     * MessageWriteViewModel also starts with mode 1, the same value as MODE_NEW.
     */
    public static final int MODE_NEW = 1;
    public static final int MODE_REPLY = 2;
}
