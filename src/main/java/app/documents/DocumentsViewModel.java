package app.documents;

import d.q.r;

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
        // parentId is copied when the request starts, so changing it later does not affect a
        // request already running.
        String id = parentId;
        disposables.c(
        h.b.l_2.<List<Document>>b(emitter-> repository.fetchClass(id, emitter))
                .c(d-> state.j(LoadResult.running))
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(this::onDocumentsLoaded, this::onLoadError)
        );
    }

    public final void onLoadError(Throwable throwable) {
        state.j(LoadResult.fromThrowable(throwable));
    }

    public final void onDocumentsLoaded(List<Document> docs){
        // The list state is posted before the documents themselves.
        postListState(docs);
        documents.l(docs);
    }
}
