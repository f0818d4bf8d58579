package app.messages.ui;

import d.k.k_2;

import h.b.r.b;
import h.b.w.a;

import java.util.HashMap;
import java.util.List;

import app.client.core.data.action.DataRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.Message;

/**
 * Holds the shown messages and the deletions waiting on the server. Both survive re-creation of
 * the view.
 */
public class MessagesListViewModel extends BaseViewModel {

	public int listMode;

	public k_2<Message> messages = new k_2<>();

	public a<CharSequence> errorSubject = new a<>();

	@Override
	public void loadData() {
		q.a.a.a("MessagesListViewModel").a("query() called: %s", this);
		// Mode 2 loads the outbox from fetchSummary, and any other mode loads from fetchConfig.
		if (listMode != 2) {
			DataRepository repository = DataRepository.getInstance();
			b disposable = h.b.l_2.b(repository::fetchConfig)
					.c(subscription -> state.j(LoadResult.RUNNING))
					.i(h.b.v.a.c)
					.e(h.b.q.a.a.a())
					.g(messages -> {
						postListState(messages);
						MessagesListViewModel.this.messages.clear();
						MessagesListViewModel.this.messages.addAll(messages);
					}, throwable -> state.j(LoadResult.fromThrowable(throwable)));
			compositeDisposable.c(disposable);

		} else {
			DataRepository repository = DataRepository.getInstance();
			b disposable = h.b.l_2.b(repository::fetchSummary)
					.c(subscription -> state.j(LoadResult.RUNNING))
					.i(h.b.v.a.c)
					.e(h.b.q.a.a.a())
					.g(messages -> {
						postListState(messages);
						MessagesListViewModel.this.messages.clear();
						MessagesListViewModel.this.messages.addAll(messages);
					}, throwable -> state.j(LoadResult.fromThrowable(throwable)));
			compositeDisposable.c(disposable);

		}
	}

	// keeps the message and its position until the server confirms the deletion
	public void stashDeletedMessage(Message message, int position) {
		long id = message.getId();
		// Removal uses Message equality. The old position is kept separately so the message can be
		// reinserted there.
		this.messages.remove(message);
		postListState(messages);
		deletedMessages.put(id, message);
		deletedMessagePositions.put(id, position);
	}

	public final void clearDeleted(long messageId) {
		deletedMessages.remove(messageId);
		deletedMessagePositions.remove(messageId);
	}

	public void onInboxLoaded(List<Message> messages) {
		postListState(messages);
		this.messages.clear();
		this.messages.addAll(messages);
	}

	public void onOutboxLoaded(List<Message> messages) {
		postListState(messages);
		this.messages.clear();
		this.messages.addAll(messages);
	}

	public void removeMessage(Message message) {
		// Stashes and sends at once, with no undo window.
		stashDeletedMessage(message, messages.indexOf(message));
		sendDeleteRequest(message.getId());
	}

	public void sendDeleteRequest(long messageId) {
		DataRepository repository = DataRepository.getInstance();
		String id = String.valueOf(messageId);
		int listMode = this.listMode;
		compositeDisposable.c(
				h.b.l_2.b(emitter -> repository.setPreference(id, listMode, emitter))
						.i(h.b.v.a.c)
						.e(h.b.q.a.a.a())
						.g(ignored -> clearDeleted(messageId), throwable -> onDeleteError(messageId, throwable))
		);
	}

	public void onDeleteError(long messageId, Throwable throwable) {
		Integer position = deletedMessagePositions.get(messageId);
		// Only ids still stashed are restored and reported. After an undo or a pause this does
		// nothing.
		if (position!= null && deletedMessages.containsKey(messageId)) {
			errorSubject.e(App.instance.getString(R.string.message_error_dismiss));
			messages.add(position.intValue(), deletedMessages.get(messageId));
			MessagesListViewModel.this.postListState(messages);
			clearDeleted(messageId);
		}
	}

	/**
	 * Both maps are keyed by message id and are always written and cleared together.
	 */
	public HashMap<Long, Message> deletedMessages = new HashMap<>();
	public HashMap<Long, Integer> deletedMessagePositions = new HashMap<>();
}
