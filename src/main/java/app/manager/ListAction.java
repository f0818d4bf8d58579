/*
 * Passes one stored list, together with each Observer it is applied to, into
 * NotificationManager2.onListLoaded; every observer gets the same list.
 */
package app.manager;

import java8.util.function.Consumer;

import java.util.List;

import app.data.callback.Observer;

public final class ListAction implements Consumer {
    public final List items;

    public ListAction(List list) {
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        NotificationManager2.onListLoaded(this.items, (Observer) obj);
    }
}
