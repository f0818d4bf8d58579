/*
 * Base for view models that hand a LoadResult to state.j and keep their Rx subscriptions in one
 * CompositeDisposable. start runs loadData at most once per instance, even when it is called
 * repeatedly or from several threads.
 */
package app.ui.base;

import d.q.a0;
import d.q.r;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.LoadResult;

public abstract class BaseViewModel extends a0 {

    public final r<LoadResult> state = new r<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final AtomicBoolean started = new AtomicBoolean(false);


    // drops the subscriptions when the view model is cleared
    @Override public void c() {
        disposables.clear();
    }


    public void start() {
        // compareAndSet lets only the first caller through; later calls return without loading.
        if (started.compareAndSet(false, true)) {
            loadData();
        }
    }


    public abstract void loadData();


    public void onError(Throwable error) {
        state.j(LoadResult.fromThrowable(error));
    }


    public <T> List<T> postListState(List<T> data) {
        // Null or empty data gives noResults, and any other list gives success.
        if (data == null || data.isEmpty()) {
            state.j(LoadResult.noResults);
        } else {
            state.j(LoadResult.success);
        }

        // only the state is published, no list is handed back
        return null;
    }
}
