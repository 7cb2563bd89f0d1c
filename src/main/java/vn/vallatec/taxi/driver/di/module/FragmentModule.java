/*
 * Supplies one fragment's dependencies to Dagger. The module keeps the Fragment it was built with
 * and derives the Activity, the @ActivityContext Context and the LinearLayoutManager from it. The
 * other methods either create new helper objects or return each concrete presenter under its
 * contract interface. Presenter bindings are @FragmentScope, so a component of that scope reuses
 * one presenter per fragment component. Adapters, layout managers, disposables and scheduler
 * providers are unscoped and are rebuilt on every injection.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayPresenter;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekAdapter;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekContract;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassContract;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordContract;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneContract;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImageContract;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckPresenter;
import vn.vallatec.taxi.driver.utils.rx.AppSchedulerProvider;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Dagger module providing fragment-level dependencies and presenters.
 */

@Module
public class FragmentModule {

    /**
     * Every Activity and Context binding reads this field, so one module instance serves the
     * single fragment given to the constructor.
     */
    private final Fragment mFragment;

    /**
     * The fragment passed in here is the only source of the Activity and Context this module
     * provides, so build a new module for each fragment being injected.
     */
    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    public Fragment provideFragment(){
        return mFragment;
    }

    /**
     * getActivity() returns null while the fragment is not attached, and the matching factory then
     * throws a NullPointerException, so inject only after attachment.
     */
    @Provides
    public Activity provideActivity(){
        return mFragment.getActivity();
    }

    /**
     * Unscoped, so each injection point gets its own container, and disposing one holder's
     * subscriptions does not clear another's.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Each request gets a new AppSchedulerProvider, handed out as the SchedulerProvider interface.
     */
    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    @ActivityContext
    public Context provideContext() {
        return mFragment.getActivity();
    }

    /**
     * The Activity binding above supplies the context. A new manager per request matters because a
     * RecyclerView layout manager can be attached to only one RecyclerView.
     */
    @Provides
    public LinearLayoutManager provideLinearLayoutManager(Activity context) {
        return new LinearLayoutManager(context);
    }

    //History by day
    @Provides
    public HistoryByDayAdapter provideHistoryByDayAdapter(CacheDataModel cacheDataModel) {
        // The adapter gets the whole CacheDataModel from the graph, and a new adapter is built on
        // each request.
        return new HistoryByDayAdapter(cacheDataModel);
    }

    @Provides
    @FragmentScope
    public HistoryByDayContract.Presenter<HistoryByDayContract.View> provideHistoryByDayPresenter(HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
        return presenter;
    }


    //History by week
    @Provides
    public HistoryByWeekAdapter provideHistoryByWeekAdapter(CacheDataModel cacheDataModel) {
        // Unlike the day adapter, this reads only the primary color value from the cache model,
        // once, when the adapter is created.
        return new HistoryByWeekAdapter(cacheDataModel.getColorPrimary());
    }

    @Provides
    @FragmentScope
    public HistoryByWeekContract.Presenter<HistoryByWeekContract.View> provideHistoryByWeekPresenter(HistoryByWeekPresenter<HistoryByWeekContract.View> presenter) {
        return presenter;
    }

    //Confirm pass wallet screen
    @Provides
    @FragmentScope
    public ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> provideConfirmPassWalletPresenter(ConfirmPassWalletPresenter<ConfirmPassWalletContract.View> presenter) {
        return presenter;
    }

    //Signup with phone number
    @Provides
    @FragmentScope
    public SignUpPhoneContract.Presenter<SignUpPhoneContract.View> provideSignUpPhonePresenter(SignUpPhonePresenter<SignUpPhoneContract.View> presenter) {
        // The sign-up, forgot-password, wallet and withdraw presenters below follow the same
        // scoped interface-binding pattern as the history presenters.
        return presenter;
    }

    @Provides
    @FragmentScope
    public SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> provideSignUpCheckOTPPresenter(SignUpCheckOTPPresenter<SignUpCheckOTPContract.View> presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    public SignUpPasswordContract.Presenter<SignUpPasswordContract.View> provideSignUpPasswordPresenter(SignUpPasswordPresenter<SignUpPasswordContract.View> presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    public SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> provideSignUpUploadImagePresenter(SignUpUploadImagePresenter<SignUpUploadImageContract.View> presenter) {
        return presenter;
    }

    //Forgot
    @Provides
    @FragmentScope
    public ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> provideForgotCheckOTPPresenter(ForgotCheckOTPPresenter<ForgotCheckOTPContract.View> presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    public ForgotNewPassContract.Presenter<ForgotNewPassContract.View> provideForgotNewPassPresenter(ForgotNewPassPresenter<ForgotNewPassContract.View> presenter) {
        return presenter;
    }

    //Withdraw revenue
    @Provides
    @FragmentScope
    public WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> provideWithdrawRevenueCheckPresenter(WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View> presenter) {
        return presenter;
    }
}
