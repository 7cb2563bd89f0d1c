/*
 * Pairs the upload presenter with its view. The presenter takes a cropped image with its upload
 * type, and reports back through showDataUpload with the reply and the same uri.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.content.Context;
import android.net.Uri;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpUploadImageContract {
    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void uploadImage(Context context, int type, String phone, int regId, Uri filePath);
    }

    public interface View extends MVPView {
        /**
         * parser is null when the upload ended in an error.
         */
        void showDataUpload(DataParser<?> parser, Uri filePath);
    }
}
