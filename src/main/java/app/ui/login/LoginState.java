/*
 * Enumerates the states the login screen moves through, each constant paired with a lowercase
 * status string.
 */
package app.ui.login;

public enum LoginState {
    LOGIN("login"),
    BAD_AUTH("bad_auth"),
    LOGOUT("logout"),
    RECOVER("recover"),
    RECOVER_SUCCESS("recover_success"),
    MANDATORY_UPDATE("mandatory_update"),
    LOADING("loading");

    LoginState(String status) {
    }
}
