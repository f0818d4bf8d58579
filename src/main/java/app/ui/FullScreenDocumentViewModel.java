/*
 * Downloads the document at url on the IO scheduler and publishes the local file on the main
 * thread, with state moving from running to success, or to the base class's error handling.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import app.files.FileDownloader;
import app.ui.base.BaseViewModel;

/**
 * Fetches the document of FullScreenDocumentFragment into the cache and publishes the local file;
 * state follows the download.
 */
public class FullScreenDocumentViewModel extends BaseViewModel {

    public final MutableLiveData<File> file = new MutableLiveData<>();
    public String url;

    @Override
    public void loadData() {
        // subscribeOn makes doOnSubscribe run on an IO thread, so postValue is required there;
        // observeOn returns results to the main thread, where onFileLoaded can use setValue.
        disposables.add(Single.<File>create(emitter -> new FileDownloader().downloadToCache(url, emitter))
                .doOnSubscribe(disposable -> state.postValue(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFileLoaded, this::onError));
    }

    public void onFileLoaded(File loaded) {
        file.setValue(loaded);
        state.setValue(LoadResult.success);
    }
}
