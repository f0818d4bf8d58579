/*
 * Loads the diary of the selected student for one date and publishes it to diary along with a load
 * state. loadData uses today and loadDate a chosen LocalDate; both format the date through
 * DateUtil.formatDateObject, so loadDiary always receives the same string form.
 */
package app.renrelor;

import androidx.lifecycle.MutableLiveData;

import org.threeten.bp.LocalDate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.data.action.PaaeRepository;
import app.manager.ConfigManager;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.paae.data.model.renrelor.RenreLor;
import pt.fenbevio.paae.data.model.renrelor.RenreLorEntry;
import timber.log.Timber;

public class RenreLorViewModel extends BaseViewModel {

    public final MutableLiveData<RenreLor> diary = new MutableLiveData<>();

    @Override
    public void loadData() {
        String dateStr = DateUtil.formatDateObject(Calendar.getInstance().getTime());
        loadDiary(dateStr);
    }

    public void loadDate(LocalDate date) {
        Date javaDate = DateUtil.toCalendar(date).getTime();
        String dateStr = DateUtil.formatDateObject(javaDate);
        loadDiary(dateStr);
    }

    public void loadDiary(String dateStr) {

        // The student id is read on every call, so a load follows whichever student is selected at
        // that moment.
        String studentId = ConfigManager.getInstance().getSelectedStudentId();

        Timber.tag("RenreLorViewModel").d("query() called: %s", this);
        PaaeRepository repository = PaaeRepository.getInstance();

        // doOnSubscribe sits before subscribeOn, so it runs on the io thread; postValue is used
        // there because setValue is only allowed on the main thread.
        disposables.add(Single.<RenreLor>create(emitter -> repository.fetchRenreLor(dateStr, studentId, emitter))
                .doOnSubscribe(s -> state.postValue(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    diary.setValue(data);
                    List<RenreLorEntry> entries = data.getRenreLorEntries();
                    // A diary with a null or empty entry list is still published, but state
                    // reports noResults rather than success.
                    state.setValue(entries == null || entries.isEmpty() ? LoadResult.noResults : LoadResult.success);
                }, throwable -> {
                    state.setValue(LoadResult.fromThrowable(throwable));
                })
        );
    }

}
