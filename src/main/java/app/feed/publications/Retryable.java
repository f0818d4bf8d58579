/*
 * One action that reruns a failed page load; the retry button calls it.
 */
package app.feed.publications;

public interface Retryable {
    void retry();
}
