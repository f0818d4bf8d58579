/*
 * Callback for connection changes, given a state value and whether connected.
 */
package app.notifications;

public interface ConnectivityListener{
	void onConnectionChanged(int state, boolean isConnected);
}
