/*
 * Defines how the fare-photo screen and its presenter talk to each other. The presenter uploads a
 * photo with the entered amount and the request details. The view then gets either the parsed
 * reply or an error message, which may be null.
 */
package vn.vallatec.taxi.driver.ui.trip.addtaxifare;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class AddTaxiFareImageContract {
    public interface View extends MVPView {
        void showData(DataParser<?> parser);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * totCount carries the entered amount; the activity passes its raw long value, widened to
         * double.
         */
        void uploadImage(Context context, Uri uri, double totCount, int requestId, String widgetId);
    }

}
