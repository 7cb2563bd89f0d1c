/*
 * Pairs the trip feedback screen with its presenter. loadData fetches feedback types for a trip id
 * and answers through showData or showError. createFeedback submits the selection and answers
 * through showDataSubmit.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class FeedbackContract {
    public interface View extends MVPView {
        void showData(ArrayList<Feedback.FeedbackType> data);

        void showError(@Nullable String message);

        void showDataSubmit(DataParser<?> data);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);

        /**
         * feedbackId is a comma-joined list of reason ids or an empty string, and type is the
         * selected feedback type id. FeedbackActivity passes the trip id as a string.
         */
        void createFeedback(String tripId, String feedbackId, int type, String content, String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd);
    }
}
