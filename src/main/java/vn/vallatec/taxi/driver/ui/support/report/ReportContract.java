/*
 * Pairs the report screen's view callbacks with the presenter operations that drive them.
 * uploadImage answers with showData or showError, and submitReport answers with showSuccessSubmit
 * or showErrorSubmit. The error callbacks accept null, which the presenter passes when a request
 * throws.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReportContract {

    public interface View extends MVPView{

        void showData(UploadReport uploadReport, Uri uriClient);
        void showError(@Nullable String error);
        void showSuccessSubmit(String message);
        void showErrorSubmit(@Nullable String message);

    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void uploadImage(Context context, Uri uri);

        void submitReport(String subject, String contents, ArrayList<ReportAdapter.ReportImage> data);

    }

}
