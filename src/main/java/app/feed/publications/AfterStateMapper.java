package app.feed.publications;

import androidx.annotation.Nullable;

import d.c.a.c.a;

/**
 * Maps a published data source to its afterState. The cast requires a
 * FeedPublicationsListDataSource.
 */
public final class AfterStateMapper implements a {
    public static final AfterStateMapper INSTANCE = new AfterStateMapper();

    private AfterStateMapper() {
    }

    @Override
    public final Object a(@Nullable Object obj) {
        return ((FeedPublicationsListDataSource) obj).afterState;
    }
}
