/*
 * Loads the billing list for one type off the main thread and publishes it to billings and the
 * shared load state. billingType must be set before loading: 1 fetches card data, 2 fetches sales
 * data, and any other value starts no request and leaves state unchanged.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.billing.Billing;
import timber.log.Timber;

public class BillingListViewModel extends BaseViewModel {

    public int billingType;

    public final MutableLiveData<List<Billing>> billings = new MutableLiveData<>();


    @Override
    public void loadData() {
        if (billingType == 1) {

            Timber.tag("BillingListViewModel").d("getBillingCard() called");

            PaaeRepository repository = PaaeRepository.getInstance();
            // The repository method serves as the Single's subscribe handler and receives its
            // emitter. doOnSubscribe sits after both scheduler calls, so it runs on the thread
            // that calls loadData, which must be the main thread for setValue.
            disposables.add(Single.<List<Billing>>create(repository::fetchCardData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> state.setValue(LoadResult.running))
                    .subscribe((data) -> {
                        postListState(data);
                        billings.postValue(data);
                    }, throwable -> {
                        // On failure billings keeps its previous list; only state changes.
                        state.setValue(LoadResult.fromThrowable(throwable));
                        throwable.printStackTrace();
                    }));


        } else if (billingType == 2) {

            Timber.tag("BillingListViewModel").d("getBillingInvoice() called");

            PaaeRepository repository = PaaeRepository.getInstance();
            disposables.add(Single.<List<Billing>>create(repository::fetchSalesData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> state.setValue(LoadResult.running))
                    .subscribe((data) -> {
                        postListState(data);
                        billings.postValue(data);
                    }, throwable -> {
                        state.setValue(LoadResult.fromThrowable(throwable));
                        throwable.printStackTrace();
                    }));
        }

    }

}
