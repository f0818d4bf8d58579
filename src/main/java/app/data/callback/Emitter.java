/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package app.data.callback;

public interface Emitter {
}
