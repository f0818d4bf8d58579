/*
 * Holds one message list, inbox or outbox according to listMode, and handles deletion with
 * rollback. loadData, onInboxLoaded and onOutboxLoaded take lists fetched from PaaeRepository off
 * the main thread and replace the contents of messages on the main thread. Deleting stashes the
 * message and its old index in deletedMessages and deletedMessagePositions, keyed by id. A
 * successful delete request drops that stash, while a failure reinserts the message and pushes an
 * error text through errorSubject. Every subscription goes into disposables.
 */
package app.messages.ui;

import d.k.k_2;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.Message;
import timber.log.Timber;

public class MessagesListViewModel extends BaseViewModel {

	public int listMode;

	/**
	 * Refilled in place with clear and addAll rather than reassigned, so anything holding this
	 * reference, such as the fragment's adapter, keeps the same object.
	 */
	public k_2<Message> messages = new k_2<>();

	/**
	 * A PublishSubject does not replay, so errors emitted while nobody is subscribed are lost.
	 */
	public PublishSubject<CharSequence> errorSubject = PublishSubject.create();

	@Override
	public void loadData() {
		Timber.tag("MessagesListViewModel").d("query() called: %s", this);
		// Mode 2 loads the outbox from fetchSentMessages, and any other mode loads from fetchInbox.
		if (listMode != 2) {
			PaaeRepository repository = PaaeRepository.getInstance();
			// doOnSubscribe passes LoadResult.RUNNING to state.j before the fetch runs on the io
			// scheduler. A failure goes to state.j as LoadResult.fromThrowable.
			Disposable disposable = Single.<List<Message>>create(repository::fetchInbox)
					.doOnSubscribe(subscription -> state.j(LoadResult.RUNNING))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(messages -> {
						postListState(messages);
						MessagesListViewModel.this.messages.clear();
						MessagesListViewModel.this.messages.addAll(messages);
					}, throwable -> state.j(LoadResult.fromThrowable(throwable)));
			disposables.add(disposable);

		} else {
			PaaeRepository repository = PaaeRepository.getInstance();
			Disposable disposable = Single.<List<Message>>create(repository::fetchSentMessages)
					.doOnSubscribe(subscription -> state.j(LoadResult.RUNNING))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(messages -> {
						postListState(messages);
						MessagesListViewModel.this.messages.clear();
						MessagesListViewModel.this.messages.addAll(messages);
					}, throwable -> state.j(LoadResult.fromThrowable(throwable)));
			disposables.add(disposable);

		}
	}

	// keeps the message and its position until the server confirms the deletion
	public void stashDeletedMessage(Message message, int position) {
		long id = message.getId();
		// Removed by equality. The stored position is whatever the caller passes and is not looked
		// up here.
		this.messages.remove(message);
		postListState(messages);
		// A second stash for the same id replaces the first.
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
		// Used by the selection menu. The index is looked up here, and the request goes out at
		// once with no undo window.
		stashDeletedMessage(message, messages.indexOf(message));
		sendDeleteRequest(message.getId());
	}

	public void sendDeleteRequest(long messageId) {
		PaaeRepository repository = PaaeRepository.getInstance();
		String id = String.valueOf(messageId);
		int listMode = this.listMode;
		// Runs on the io scheduler. Success clears the stash, and failure goes to onDeleteError
		// with the same id.
		disposables.add(
				Single.create(emitter -> repository.deleteMessage(id, listMode, emitter))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(ignored -> clearDeleted(messageId), throwable -> onDeleteError(messageId, throwable))
		);
	}

	public void onDeleteError(long messageId, Throwable throwable) {
		Integer position = deletedMessagePositions.get(messageId);
		// Nothing is restored if the stash is already gone, for example after an undo or after the
		// fragment's Y cleared it.
		if (position!= null && deletedMessages.containsKey(messageId)) {
			errorSubject.onNext(App.instance.getString(R.string.message_error_dismiss));
			// Reinserts at the old index, or at the end if the list has shrunk: a message stashed
			// at index 5 with 3 messages left goes to index 3.
			messages.add(Math.min(position.intValue(), messages.size()), deletedMessages.get(messageId));
			MessagesListViewModel.this.postListState(messages);
			clearDeleted(messageId);
		}
	}

	public HashMap<Long, Message> deletedMessages = new HashMap<>();
	public HashMap<Long, Integer> deletedMessagePositions = new HashMap<>();
}
