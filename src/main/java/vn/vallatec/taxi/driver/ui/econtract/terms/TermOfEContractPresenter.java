/*
 * Fetches the e-contract terms for one trip and hands the result to the attached view. loadData
 * runs the API call on the io scheduler and delivers on the ui scheduler, so showData and
 * showError run on the main thread. The subscription is kept in the CompositeDisposable given to
 * the base presenter.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TermOfEContractPresenter<V extends TermsOfEContract.View> extends BasePresenter<V> implements TermsOfEContract.Presenter<V> {
    @Inject
    public TermOfEContractPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String trip_id){

        getCompositeDisposable().add(getDataManager().getApiService().getTermOfEContract(trip_id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((DataParser parser) -> {
                    // Only a response that is not flagged as an error and has non-empty data
                    // reaches showData. Otherwise the server message goes to showError, and a
                    // stream failure passes null so the view supplies its own fallback text.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        // Assumes getData returns a list whose first item is an EContract. Only
                        // that first item is shown, and any others are ignored.
                        getMvpView().showData((EContract) ((ArrayList) parser.getData()).get(0));
                    } else
                        getMvpView().showError(parser.getMessage());
                }, throwable -> getMvpView().showError(null))
        );

    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
