/*
 * Holds one FeedLike for a like row's binding to read.
 */
package o.a.a.h.feed;

import pt.fenbevio.paae.data.model.feed.FeedLike;

public class LikeItem {

	public final FeedLike like;


	public LikeItem(final FeedLike like) {
		this.like = like;
	}
}
