/*
 * Maps the concrete DepositHistoryPresenter onto the DepositHistoryContract.Presenter binding:
 * get() resolves the concrete presenter, then ActivityModule.provideDepositHistoryPresenter
 * returns the value that injection sites receive. create() and the constructor only store the
 * module and the provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryPresenter;

/**
 * ActivityScope is only recorded as metadata; nothing in this class stores the result.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderDepositHistoryPresenterFactory implements Factory<DepositHistoryContract.Presenter<DepositHistoryContract.View>> {
  private final ActivityModule module;

  private final Provider<DepositHistoryPresenter<DepositHistoryContract.View>> presenterProvider;

  public ActivityModule_ProviderDepositHistoryPresenterFactory(ActivityModule module,
      Provider<DepositHistoryPresenter<DepositHistoryContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DepositHistoryContract.Presenter<DepositHistoryContract.View> get() {
    // The provider is queried before the module call, so a failure building the concrete presenter
    // surfaces here before the module runs.
    return providerDepositHistoryPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderDepositHistoryPresenterFactory create(ActivityModule module,
      Provider<DepositHistoryPresenter<DepositHistoryContract.View>> presenterProvider) {
    return new ActivityModule_ProviderDepositHistoryPresenterFactory(module, presenterProvider);
  }

  public static DepositHistoryContract.Presenter<DepositHistoryContract.View> providerDepositHistoryPresenter(ActivityModule instance,
      DepositHistoryPresenter<DepositHistoryContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDepositHistoryPresenter(presenter));
  }
}
