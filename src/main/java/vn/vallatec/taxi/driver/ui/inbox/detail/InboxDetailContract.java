/*
 * Contract for the inbox detail screen: the view receives either the loaded message or an error,
 * and the presenter exposes a single request that loads a message by its id.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InboxDetailContract {
    public interface View extends MVPView {
        void showData(InboxModel inbox);

        /**
         * The message may be null. The view is then expected to supply its own fallback text.
         */
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadInboxDetail(String messageInboxId);
    }
}
