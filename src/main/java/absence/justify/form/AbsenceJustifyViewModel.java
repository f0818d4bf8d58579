package absence.justify.form;

import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import h.b.l_2;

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
     * Static, and reassigned by every constructor call.
     */
    public static String successMessage;

    public AbsenceReason selectedReason;
    public final MutableLiveData<List<AbsenceReason>> reasons = new MutableLiveData<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<Boolean> customReason = new ObservableField<>(false);
    public final ObservableField<Boolean> loading = new ObservableField<>(true);
    public final ObservableField<Boolean> submitEnabled = new ObservableField<>(false);
    public final MutableLiveData<List<DocumentPending>> documents = new MutableLiveData<>();
    /**
     * A set, so picking the same URI twice keeps only one entry.
     */
    public final HashSet<Uri> documentUris = new HashSet<>();
    public ArrayList<String> absenceIds;

    public AbsenceJustifyViewModel() {
        successMessage = App.context.getString(R.string.add_absence_success);
    }

    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        // Fetches reasons on a background scheduler and delivers them on the Android main thread.
        // Success and failure both end in state, so the view follows one LiveData.
        Disposable disposable = l_2.b(emitter -> repository.fetchAbsenceReasons(emitter)).c((subscription) -> {
            this.state.j(LoadResult.running);
        }).i(Schedulers.c).e(AndroidSchedulers.mainThread())
                .g((entities) -> {
                    this.reasons.j(entities);
                    this.state.j(LoadResult.success);
                }, (throwable) -> {
                    this.state.j(LoadResult.fromThrowable(throwable));
                });
        disposables.c(disposable);
    }

    /**
     * Starts one background thumbnail task per URI, and the callback does nothing. A duplicate URI
     * is absorbed by the set but still gets a task.
     */
    public void addDocuments(List<Uri> uriList) {
        loading.set(false);
        documentUris.addAll(uriList);

        for (Uri uri: uriList) {
            ThumbnailGenerator generator = new ThumbnailGenerator();
            ThumbnailGenerator.ThumbnailCallback callback = new ThumbnailGenerator.ThumbnailCallback() {};

            AppExecutors.getInstance().networkIO.execute(() -> {
                generator.generateThumbnailFor(uri, callback);
            });
        }
    }

    /**
     * The argument means a usable reason is present. The set is posted to the main thread so the
     * bound field changes on the UI thread.
     */
    public void setCustomReason(boolean hasReason) {
        AppExecutors.getInstance().mainThread.execute(() -> customReason.set(hasReason));
        updateSubmitEnabled();
    }

    /**
     * For a custom reason, submit is enabled only when text is present. For any other reason, it
     * is enabled once a reason is selected. With no reason selected, it is disabled.
     */
    public final void updateSubmitEnabled() {
        boolean enabled;
        if (selectedReason != null && selectedReason.isCustomReason()) {
            boolean hasReason = customReason.mValue;
            enabled = hasReason;
        } else {
            enabled = selectedReason != null;
        }

        boolean finalEnabled = enabled;
        AppExecutors.getInstance().mainThread.execute(() -> submitEnabled.set(finalEnabled));
    }

    public void onSubmitStarted(Disposable disposable) {
        state.j(LoadResult.running);
    }

    public void onSubmitSuccess(Boolean success) {
        state.j(LoadResult.successSubmit);
    }

    public void onSubmitError(Throwable e) {
        state.j(LoadResult.fromThrowable(e));
    }
}
