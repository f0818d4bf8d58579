/*
 * Wraps a Message for the row layout. isSelected is true for every outbox item (list mode 2) and
 * for read inbox messages, so an unread inbox message gives false.
 */
package app.messages.ui;

import pt.fenbevio.paae.data.model.messages.Message;

public class MessageItem {

	public final Message message;


	public boolean isSelected = false;

	public MessageItem(Message message, int listMode) {
		this.message = message;
		isSelected = listMode == 2 || message.getRead();
	}
}
