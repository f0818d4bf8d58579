/*
 * Shows Message rows for one list mode and tracks which messages the user has selected for
 * deletion. Each bind wraps the message in a MessageItem for the layout, forwards long presses to
 * a MessageLongClickListener, and shows attachmentIcon for selected rows. toggleSelection updates
 * selectedMessages and redraws only that row, so selection state lives in the adapter and not in
 * the rows.
 */
package app.messages.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RowMessageBinding;
import app.ui.base.BaseObservableAdapter;

import d.k.k_2;

import pt.fenbevio.paae.data.model.messages.Message;

public class MessageListAdapter extends BaseObservableAdapter<Message> {

	/**
	 * Matched with contains and remove, so selection relies on Message equality. selectionMode is
	 * set and cleared by MessagesListFragment around its action mode.
	 */
	public List<Message> selectedMessages = new ArrayList<>();
	public boolean        selectionMode;
	public  int listMode;

	public MessageListAdapter(k_2<Message> items, int listMode) {
		super(items);
		this.listMode = listMode;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RowMessageBinding binding = RowMessageBinding.inflate(inflater, parent, false);
		return new MessageViewHolder(binding, listMode);
	}

	/**
	 * Returns -1 when the message is not in items.
	 */
	public Integer getPositionOf(Message message) {
		return items.indexOf(message);
	}

	public class MessageViewHolder extends ObservableViewHolder {

		public RowMessageBinding binding;
		public View rootView;

		public int listMode;

		public MessageViewHolder(RowMessageBinding binding, int listMode) {
			super(binding.i);
			this.binding = binding;
			this.listMode = listMode;
			rootView = binding.rootLayout;
		}

		@Override
		public void bind(Object object, View view) {
			Message message = (Message) object;
			MessageItem item = new MessageItem(message, listMode);
			binding.setViewModel(item);

			// Long presses reach only a click listener that also implements
			// MessageLongClickListener. Returning true consumes the press either way.
			itemView.setOnLongClickListener(v -> {
				if (clickListener instanceof MessageLongClickListener) {
					((MessageLongClickListener) clickListener).onMessageLongClick(message);
				}
				return true;
			});

			// Selection is read from the adapter on every bind, so a recycled row shows the
			// current state once notifyItemChanged reruns bind.
			boolean isSelected = selectedMessages.contains(message);

			binding.attachmentIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

			binding.j();
		}
	}

	public void toggleSelection(Message message) {
		if (selectedMessages.contains(message)) {
			selectedMessages.remove(message);
		} else {
			selectedMessages.add(message);
		}
		// Notifying by index rebinds just this row.
		notifyItemChanged(items.indexOf(message));
	}


	public interface MessageLongClickListener extends BaseObservableAdapter.ObservableItemClickListener<Message> {

		void onMessageLongClick(Message item);
	}

}
