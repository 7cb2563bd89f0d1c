/*
 * Supplies the dependencies that dialog fragments share: the host activity and the fragment, both
 * taken from the DialogFragment passed in at construction, new RxJava and list-layout helpers, and
 * presenter bindings for four dialogs. Each presenter method receives the concrete presenter and
 * returns it typed as its contract interface, so a dialog depends only on the contract. The module
 * keeps no state except the fragment. It reads the activity from that fragment again each time a
 * binding is requested.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorAdapter;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorContract;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyContract;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter;
import vn.vallatec.taxi.driver.utils.rx.AppSchedulerProvider;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@dagger.Module
public class DialogModule {
    /**
     * Every fragment and activity binding comes from this reference, so it must be the dialog that
     * this graph serves.
     */
    private final DialogFragment mFragment;

    public DialogModule(DialogFragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    public Activity provideActivity() {
        // getActivity() returns null while the fragment is not attached, so request this only
        // after attachment; the matching factory rejects a null result.
        return mFragment.getActivity();
    }

    @Provides
    @ActivityContext
    public Context provideContext() {
        // This is the same activity that provideActivity returns, exposed under the
        // ActivityContext qualifier so that injection points asking for that qualified Context
        // receive it.
        return mFragment.getActivity();
    }

    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        // The binding is unscoped, so each injection point gets its own new container for
        // subscriptions.
        return new CompositeDisposable();
    }

    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        // Each request builds a new AppSchedulerProvider, and callers see it only through the
        // SchedulerProvider interface.
        return new AppSchedulerProvider();
    }

    @Provides
    public Fragment provideFragment() {
        return mFragment;
    }

    @Provides
    public LinearLayoutManager provideLinearLayoutManager(Activity activity) {
        // Each request gets a fresh manager built on the Activity binding, since a RecyclerView
        // layout manager can belong to only one RecyclerView at a time.
        return new LinearLayoutManager(activity);
    }

    /**
     * Waiting Tokenization
     */
    @Provides
    @DialogScope
    public WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> provideWaitingTokenizationPresenter(WaitingTokenizationPresenter<WaitingTokenizationContract.View> presenter) {
        // The concrete presenter is passed through unchanged and bound to its contract interface;
        // DialogScope makes a component that holds this binding reuse one instance.
        return presenter;
    }

    @Provides
    @DialogScope
    public PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> providePaymentSuccessWithoutMoneyPresenter(PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View> presenter) {
        // The presenter is returned as is under its contract type, and DialogScope gives one
        // shared instance per component.
        return presenter;
    }

    @Provides
    @DialogScope
    public CheckPaymentContract.Presenter<CheckPaymentContract.View> provideCheckPaymentPresenter(CheckPaymentPresenter<CheckPaymentContract.View> presenter) {
        // Same pattern: the concrete presenter is exposed as its contract, and the scope keeps one
        // presenter per component.
        return presenter;
    }

    /**
     * Drivers Operator
     */
    @Provides
    @DialogScope
    public DriversOperatorContract.Presenter<DriversOperatorContract.View> provideDriversOperatorPresenter(DriversOperatorPresenter<DriversOperatorContract.View> presenter) {
        // The presenter is returned under its contract type and reused within the component
        // because of DialogScope.
        return presenter;
    }

    @Provides
    public DriversOperatorAdapter provideDriversOperatorAdapter(DataManager dataManager) {
        // The adapter is unscoped, so each request builds a new one around the DataManager that
        // the graph supplies.
        return new DriversOperatorAdapter(dataManager);
    }
}
