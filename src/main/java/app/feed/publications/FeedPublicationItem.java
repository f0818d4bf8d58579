/*
 * Wraps a feed publication and copies its liked flag, likes count and comments count into separate
 * holders at construction, so the adapter can change them on screen without touching the
 * publication.
 */
package app.feed.publications;

import d.k.l_2;
import d.k.n_2;

import pt.fenbevio.paae.data.model.feed.FeedPublication;

public class FeedPublicationItem {
    public final FeedPublication publication;
    public final l_2 liked;
    public final n_2 likesCount;
    public final n_2 commentsCount;

    public FeedPublicationItem(FeedPublication fp) {
        publication = fp;
        liked = new l_2(fp.isLiked());
        likesCount = new n_2(fp.getLikesCount());
        commentsCount = new n_2(fp.getCommentsCount());
    }

    /**
     * Flips liked and moves likesCount by one in the same direction; for example, unliked with 4
     * likes becomes liked with 5.
     */
    public void toggleLike() {
        // toggle the like immediately on the UI
        boolean value = !liked.get();
        liked.f(value);

        int i = likesCount.get();
        int count = value ? i + 1 : i - 1;
        if (count != likesCount.get()) {
            likesCount.set(count);
        }
    }
}
