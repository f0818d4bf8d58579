/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.data.callback;

public interface Observer {
}
