/*
 * Singleton switchMap function for the view model: casts its argument to
 * FeedPublicationsListDataSource and returns that source's initialState LiveData.
 */
package app.feed.publications;

import androidx.annotation.Nullable;

import androidx.arch.core.util.Function;

public final class InitialStateMapper implements Function {
    public static final InitialStateMapper INSTANCE = new InitialStateMapper();

    private InitialStateMapper() {
    }

    @Override
    public final Object apply(@Nullable Object obj) {
        return ((FeedPublicationsListDataSource) obj).initialState;
    }
}
