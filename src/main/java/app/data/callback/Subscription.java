/*
 * Declares no methods; implementing it requires nothing beyond the declaration.
 */
package app.data.callback;

public interface Subscription {
}
