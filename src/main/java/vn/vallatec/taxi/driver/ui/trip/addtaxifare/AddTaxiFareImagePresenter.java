/*
 * Uploads a taximeter photo together with the entered amount. uploadImage resizes the image, posts
 * it as a multipart form along with the amount, the request id, the widget id and the company and
 * driver details from the cached data model, and hands the reply to the attached view on the UI
 * scheduler. The subscription is added to the composite disposable given at construction.
 */
package vn.vallatec.taxi.driver.ui.trip.addtaxifare;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class AddTaxiFareImagePresenter<V extends AddTaxiFareImageContract.View> extends BasePresenter<V> implements AddTaxiFareImageContract.Presenter<V> {

    @Inject
    public AddTaxiFareImagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void uploadImage(Context context, Uri uri, double totCount, int requestId, String widgetId) {
        // fromCallable defers the resize until subscription, and subscribeOn(io) runs it off the
        // main thread, with 1280 passed to the resize. The photo part is named TOT plus the
        // current milliseconds and labelled image/png. Phone, driver id and widget id go as form
        // text parts, while amount, request id and company id are passed as they are.
        // observeOn(ui) brings the result back for the view.
        getCompositeDisposable().add(
                Observable.fromCallable(() ->
                        CommonUtils.resizeImageFromUri(context, uri, 1280))
                        .flatMap(data ->
                                getDataManager().getApiService()
                                        .paymentTaximeterUpload(
                                                MultipartBody.Part.createFormData("taximeter_image", "TOT" + System.currentTimeMillis() + ".png", RequestBody.create(MediaType.parse("image/png"), data)),
                                                totCount, requestId,
                                                getCacheDataModel().getCompanyId(),
                                                RequestBody.create(MultipartBody.FORM, getCacheDataModel().getDriverPhone()),
                                                RequestBody.create(MultipartBody.FORM, getCacheDataModel().getDriverId()),
                                                RequestBody.create(MultipartBody.FORM, widgetId)
                                        ))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    // A reply flagged as an error goes to showError with the
                                    // server's message; the view substitutes its network-error
                                    // text when that message is empty.
                                    if (parser.isNotError()) {
                                        getMvpView().showData(parser);
                                    } else {
                                        getMvpView().showError(parser.getMessage());
                                    }
                                },
                                throwable -> {
                                    // A failure in the resize or the request ends here with a null
                                    // message, so the view shows its generic network error.
                                    getMvpView().showError(null);
                                }));
    }
}
