/*
 * Shrinks a captured invoice image and posts it as a multipart upload for one request, then hands
 * the parsed reply to the view. The work runs on the io scheduler and the reply is delivered on
 * the ui scheduler. Any failure along the way, including a non-numeric request id, reaches the
 * view as a null parser, and the subscription is kept in the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class UploadMccInvoicePresenter<V extends UploadMccInvoiceContract.View> extends
        BasePresenter<V> implements UploadMccInvoiceContract.Presenter<V> {

    /**
     * Activity context, passed to the image resize helper.
     */
    private final Context context;


    @Inject
    public UploadMccInvoicePresenter(
            @ActivityContext Context context,
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void uploadInvoice(String imageUrl, String requestId) {
        // fromCallable defers the resize until subscription, so it runs on the io scheduler rather
        // than on the caller's thread.
        getCompositeDisposable().add(Observable.fromCallable(() -> CommonUtils.resizeImageFromUrl(context,
                imageUrl, 1280))
                .flatMap(bytes -> {
                    // A non-numeric id throws here, and the exception ends up in the error handler
                    // below.
                    int rid = Integer.parseInt(requestId);
                    // The file name embeds the current time in milliseconds, for example
                    // TOT1700000000000.png, and the same parsed id fills all three id parameters
                    // of the API call.
                    return getDataManager().getApiService()
                            .uploadInvoiceMCC(MultipartBody.Part.createFormData("invoice_image", "TOT" +
                                            System.currentTimeMillis() + ".png",
                                    RequestBody.create(MediaType.parse("image/png"), bytes)),
                                    rid, rid, rid);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getMvpView().showData(parser);
                }, throwable -> {
                    // The throwable itself is dropped; the view only learns that the upload
                    // failed.
                    getMvpView().showData(null);
                }));
    }
}
