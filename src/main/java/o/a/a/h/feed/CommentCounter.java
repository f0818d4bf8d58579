/*
 * Keeps one process-wide CommentCounter whose thread-safe map holds per-feed counts;
 * CommentsViewModel raises an entry when posting and lowers it when a send fails.
 */
package o.a.a.h.feed;

import java.util.concurrent.ConcurrentHashMap;

// Number of comments posted locally, keyed by feed id.
public class CommentCounter {

	public static final Object lock = new Object();
	public static volatile CommentCounter instance;

	public static CommentCounter getInstance() {
		if(instance == null) {
			synchronized(lock) {
				if(instance == null) {
					instance = new CommentCounter();
				}
			}
		}

		return instance;
	}

	public final ConcurrentHashMap<String, Integer> counts;

	public CommentCounter() {
		counts = new ConcurrentHashMap<>();
	}
}
