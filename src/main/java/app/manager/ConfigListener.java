package app.manager;

/**
 * Marker for the screen that ConfigManager.configListener holds while it is resumed.
 */
public interface ConfigListener {
}
