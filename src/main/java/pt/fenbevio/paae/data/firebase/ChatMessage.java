package pt.fenbevio.paae.data.firebase;

/**
 * A chat message node (message, from, time, seen). key is the node's key, set after reading, and
 * is what makes two messages equal.
 */
public class ChatMessage {
    private String key;
    private String message;
    private String from;
    private long time;
    private boolean seen;

    public ChatMessage() {}

    public String getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatMessage && key != null && key.equals(((ChatMessage) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
