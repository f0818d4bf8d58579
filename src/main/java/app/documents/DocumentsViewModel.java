/*
 * Fetches the documents under one parent id from PaaeRepository on an IO thread, then hands the
 * list to postListState and documents on the main thread. Progress and failures are reported as
 * LoadResult values through the inherited state.
 */
package app.documents;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.document.Document;

public class DocumentsViewModel extends BaseViewModel {

    public String parentId;
    public final r<List<Document>> documents = new r<>();
    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        // parentId is copied into a local so the request uses the id current when loadData ran,
        // even if the field changes before the fetch runs on the IO thread.
        String id = parentId;
        disposables.add(
        Single.<List<Document>>create(emitter-> repository.fetchDocuments(id, emitter))
                .doOnSubscribe(d-> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDocumentsLoaded, this::onLoadError)
        );
    }

    public final void onLoadError(Throwable throwable) {
        state.j(LoadResult.fromThrowable(throwable));
    }

    public final void onDocumentsLoaded(List<Document> docs){
        postListState(docs);
        documents.l(docs);
    }
}
