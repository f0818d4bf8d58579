/*
 * RxJava consumer that casts each emitted value to a List and stores it as the ConfigManager's
 * serviceTypes, replacing any earlier list.
 */
package app.manager;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProfileListSetter implements Consumer {
    public final ConfigManager store;

    public ProfileListSetter(ConfigManager store) {
        this.store = store;
    }

    @Override
    public final void accept(Object obj) {
        this.store.serviceTypes = (List) obj;
    }
}
