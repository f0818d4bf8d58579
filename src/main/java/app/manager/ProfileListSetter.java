package app.manager;

import h.b.t.c_2;

import java.util.List;

/**
 * Accepts any value as the store's serviceTypes list, so a value that is not a List fails with
 * ClassCastException.
 */
public final class ProfileListSetter implements c_2 {
    public final ConfigManager store;

    public ProfileListSetter(ConfigManager store) {
        this.store = store;
    }

    @Override
    public final void accept(Object obj) {
        this.store.serviceTypes = (List) obj;
    }
}
