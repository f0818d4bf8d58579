/*
 * Singleton switchMap function for the view model: casts its argument to
 * FeedPublicationsListDataSource and returns that source's afterState.
 */
package app.feed.publications;

import androidx.annotation.Nullable;

import androidx.arch.core.util.Function;

public final class AfterStateMapper implements Function {
    public static final AfterStateMapper INSTANCE = new AfterStateMapper();

    private AfterStateMapper() {
    }

    @Override
    public final Object apply(@Nullable Object obj) {
        return ((FeedPublicationsListDataSource) obj).afterState;
    }
}
