/*
 * Uploads one cropped image for a registration. The file is resized, wrapped as a multipart png
 * part with the phone as a form field, and posted with the type and registration id. Work runs on
 * the io scheduler and the reply returns on the ui scheduler to the view's showDataUpload. Errors
 * are mapped to a null parser, so the view gets one callback either way. The subscription is added
 * to the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SignUpUploadImagePresenter<V extends SignUpUploadImageContract.View> extends BasePresenter<V>
        implements SignUpUploadImageContract.Presenter<V> {

    @Inject
    public SignUpUploadImagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void uploadImage(Context context, int type, String phone, int regId, Uri filePath) {
        // fromCallable defers the resize until subscription, so it runs on the io scheduler rather
        // than on the caller's thread.
        Disposable disposable = Observable.fromCallable(() -> CommonUtils.resizeImageFromUri(context, filePath, 1280))
                .flatMap(bytes -> {

                    // The file name is TOT, then the current time in milliseconds, then a .png
                    // suffix.
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("img",
                            "TOT" + System.currentTimeMillis() + ".png",
                            RequestBody.create(MediaType.parse("image/png"), bytes));

                    RequestBody method = RequestBody.create(MultipartBody.FORM, phone);

                    return getDataManager().getApiService().uploadImageRegistration(photo, 2, type, method, regId);

                }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataUpload(parser, filePath),
                        throwable -> getMvpView().showDataUpload(null, filePath));
        getCompositeDisposable().add(disposable);

    }


}
