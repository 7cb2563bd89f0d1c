/*
 * Declares the inbox screen's contract: the presenter loads the inbox through loadInbox and
 * reports back with showData for the list of messages or with showError and an optional message.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InboxContract {

    public interface View extends MVPView {

        void showData(ArrayList<InboxModel> mInbox);

        void showError(@Nullable String message);

    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadInbox();
    }
}
