/*
 * Presenter for the report screen that uploads each picked photo and later submits the report with
 * the uploaded image URLs. uploadImage resizes the image, posts it as a multipart PNG and returns
 * the server's image record together with the original uri. submitReport attaches a JSON
 * description of the device and sends the title, notes and collected URLs. Both requests run on
 * the io scheduler, deliver to the view on the ui scheduler and are tracked in the shared
 * CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReportPresenter<V extends ReportContract.View> extends BasePresenter<V>
        implements ReportContract.Presenter<V> {

    @Inject
    public ReportPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void submitReport(String subject, String contents, ArrayList<ReportAdapter.ReportImage> data) {
        // If building the JSON fails, the report is still sent with an empty device description.
        String deviceInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("hardware", Build.HARDWARE);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo = jsonObject.toString();
        }catch (Exception e){}

        // Only entries with a non-empty server URL are sent, which drops the add tile. For
        // example, the tile, photo a and photo b yield the list a, b.
        ArrayList<String> listImages = new ArrayList<>();
        for(ReportAdapter.ReportImage image : data){
            if(!StringUtils.isEmpty(image.getImageUrl())){
                listImages.add(image.getImageUrl());
            }
        }

        getCompositeDisposable().add(getDataManager().getApiService().submitReport(subject, contents, deviceInfo, listImages)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if(dataParser.isNotError()){
                        getMvpView().showSuccessSubmit(dataParser.getMessage());
                    }else {
                        getMvpView().showErrorSubmit(dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showErrorSubmit(null)));
    }

    @Override
    public void uploadImage(Context context, Uri uri) {
        // The subscribeOn below also moves this resize onto the io scheduler, so it stays off the
        // main thread. An exception thrown by the resize reaches the error handler the same way a
        // network failure does.
        getCompositeDisposable().add(Observable.fromCallable(() ->
                CommonUtils.resizeImageFromUri(context, uri, 1280))
                .flatMap(bytes -> {
                    // The millisecond timestamp keeps file names distinct between uploads.
                    String fieldName = "image"
                            , fileName = "TOT_report_" + System.currentTimeMillis()
                            + ".png";
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("image/png")
                            , bytes);
                    MultipartBody.Part part = MultipartBody.Part.createFormData(fieldName, fileName, requestBody);
                    return getDataManager().getApiService().uploadReport(part);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // An upload counts only when it isn't flagged as an error and carries data.
                    // The local uri is passed back so the view can show the picked file.
                    if(dataParser.isNotError() && dataParser.isDataNotEmpty()){
                        getMvpView().showData(dataParser.getData(), uri);
                    }else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }

}
