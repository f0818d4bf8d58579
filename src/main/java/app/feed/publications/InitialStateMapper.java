package app.feed.publications;

import androidx.annotation.Nullable;

import d.c.a.c.a;

/**
 * Maps a published data source to its initialState. The cast requires a
 * FeedPublicationsListDataSource.
 */
public final class InitialStateMapper implements a {
    public static final InitialStateMapper INSTANCE = new InitialStateMapper();

    private InitialStateMapper() {
    }

    @Override
    public final Object a(@Nullable Object obj) {
        return ((FeedPublicationsListDataSource) obj).initialState;
    }
}
