/*
 * Callback for a list reload request. MessagesListFragment reloads its list only when the boolean
 * is true.
 */
package app.messages.ui;

public interface MessagesQueryListener {
    void onQuery(int dropDownPosition, boolean unchecked);

}
