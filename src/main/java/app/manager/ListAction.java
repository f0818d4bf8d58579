package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import java.util.List;

import app.data.callback.Observer;

/**
 * Holds the loaded list until accept supplies the Observer; the same list reference is handed on.
 */
public final class ListAction implements f_2 {
    public final List items;

    public ListAction(List list) {
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        NotificationManager2.onListLoaded(this.items, (Observer) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
