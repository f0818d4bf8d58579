package app.chat;

/**
 * The open chat screen as ChatManager holds it (chatView) while it is resumed.
 */
public interface ChatListener {
}
