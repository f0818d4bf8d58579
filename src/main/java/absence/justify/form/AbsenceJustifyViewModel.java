/*
 * State for the absence justification form. loadData fetches the reason list off the main thread
 * and publishes it to reasons along with load states. The fragment feeds in the chosen reason, the
 * custom-text flag and the picked document URIs, and updateSubmitEnabled derives submitEnabled
 * from the reason and the flag. customReason and submitEnabled are only written inside tasks
 * posted to the main-thread executor, so setCustomReason and updateSubmitEnabled can be called
 * from any thread.
 */
package absence.justify.form;

import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.data.action.PaaeRepository;
import app.files.ThumbnailGenerator;
import app.support.AppExecutors;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.DocumentPending;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceJustifyViewModel extends BaseViewModel {
    /**
     * Static, so every new instance overwrites the same value, loaded from resources through
     * App.context.
     */
    public static String successMessage;

    public AbsenceReason selectedReason;
    public final d.q.r<List<AbsenceReason>> reasons = new d.q.r<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<Boolean> customReason = new ObservableField<>(false);
    public final ObservableField<Boolean> loading = new ObservableField<>(true);
    public final ObservableField<Boolean> submitEnabled = new ObservableField<>(false);
    public final d.q.r<List<DocumentPending>> documents = new d.q.r<>();
    /**
     * URIs handed to addDocuments; the fragment removes one when its not-yet-uploaded document is
     * deleted.
     */
    public final HashSet<Uri> documentUris = new HashSet<>();
    /**
     * Set from the fragment arguments in onCreate, one string per absence id.
     */
    public ArrayList<String> absenceIds;

    public AbsenceJustifyViewModel() {
        successMessage = App.context.getString(R.string.add_absence_success);
    }

    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        // The repository receives the emitter directly. doOnSubscribe marks the load as running
        // before the request starts.
        Disposable disposable = Single.<List<AbsenceReason>>create(emitter -> repository.fetchAbsenceReasons(emitter)).doOnSubscribe((subscription) -> {
            this.state.j(LoadResult.running);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((entities) -> {
                    // reasons is set before the success state, so anything reacting to success
                    // already sees the list.
                    this.reasons.j(entities);
                    this.state.j(LoadResult.success);
                }, (throwable) -> {
                    this.state.j(LoadResult.fromThrowable(throwable));
                });
        // Kept in disposables together with the ViewModel's other subscriptions.
        disposables.add(disposable);
    }

    /**
     * Starts one background thumbnail task per URI, each adding its document to documents. A duplicate URI
     * is absorbed by the set but still gets a task.
     */
    public void addDocuments(List<Uri> uriList) {
        // loading goes false as soon as documents are added, even for an empty list.
        loading.set(false);
        documentUris.addAll(uriList);

        for (Uri uri: uriList) {
            ThumbnailGenerator generator = new ThumbnailGenerator();
            ThumbnailGenerator.ThumbnailCallback callback = new DocumentsViewModelListener(this);

            AppExecutors.getInstance().networkIO.execute(() -> {
                generator.generateThumbnailFor(uri, callback);
            });
        }
    }

    /**
     * Posts to the main thread so the flag and the submit check are applied together, whatever
     * thread calls this.
     */
    public void setCustomReason(boolean hasReason) {
        AppExecutors.getInstance().mainThread.execute(() -> {
            customReason.set(hasReason);
            updateSubmitEnabled();
        });
    }

    /**
     * A custom reason enables submit only when customReason is true; any other selected reason
     * enables it, and no selection disables it. For example, a custom reason with customReason
     * false gives false, while a standard reason gives true.
     */
    public final void updateSubmitEnabled() {
        boolean enabled;
        if (selectedReason != null && selectedReason.isCustomReason()) {
            boolean hasReason = customReason.get();
            enabled = hasReason;
        } else {
            enabled = selectedReason != null;
        }

        // Copied into an effectively final local for the lambda, which writes the field on the
        // main thread.
        boolean finalEnabled = enabled;
        AppExecutors.getInstance().mainThread.execute(() -> submitEnabled.set(finalEnabled));
    }

    /**
     * The three submit callbacks map the request's start, success and failure onto the shared
     * state.
     */
    public void onSubmitStarted(Disposable disposable) {
        state.j(LoadResult.running);
    }

    public void onSubmitSuccess(Boolean success) {
        state.j(LoadResult.successSubmit);
    }

    public void onSubmitError(Throwable e) {
        state.j(LoadResult.fromThrowable(e));
    }

    /**
     * The names the submit binding calls: the start and the result of the justification request.
     */
    public void onSubmitStart(Disposable disposable) {
        onSubmitStarted(disposable);
    }

    public void onSubmitResult(Boolean success) {
        onSubmitSuccess(success);
    }

    /**
     * The callback handed to ThumbnailGenerator: it carries this view model, whose documents list
     * the generator appends each picked document to.
     */
    public static class DocumentsViewModelListener implements ThumbnailGenerator.ThumbnailCallback {
        public final AbsenceJustifyViewModel viewModel;

        public DocumentsViewModelListener(AbsenceJustifyViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
