/*
 * Holds one FeedComment for a comment row's binding to read.
 */
package o.a.a.h.feed;

import pt.fenbevio.paae.data.model.feed.FeedComment;

public class CommentItem {

	public final FeedComment comment;

	public CommentItem(final FeedComment comment) {
		this.comment = comment;
	}
}
