/*
 * Creates NotificationDetailViewModel with a news id, which a no-argument construction could not
 * supply. a() accepts a requested class that is NotificationDetailViewModel or one of its
 * supertypes and throws IllegalArgumentException for any other class.
 */
package app.notifications;

import d.q.a0;
import d.q.b0;

public class NotificationDetailViewModelFactory extends Object implements b0.b {
    public NotificationDetailViewModelFactory(String newsId) {
        super();
        this.newsId = newsId;
    }

    @Override
    public <T extends a0> T a(Class<T> cls) {
        if (cls.isAssignableFrom(NotificationDetailViewModel.class)) {
            return (T) new NotificationDetailViewModel(this.newsId);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }
    }

    public final String newsId;
}
