/*
 * Provides the business statistic screen's presenter under StatisticBusinessContract.Presenter.
 * get() obtains a StatisticBusinessPresenter from the injected provider, passes it to
 * ActivityModule.provideStatisticBusinessPresenter and returns the result after a null check.
 * Construction only stores the module and the provider, so nothing runs until get() is called.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessContract;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter;

/**
 * ActivityScope appears only as metadata. This class makes no attempt to reuse a presenter.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderStatisticBusinessPresenterFactory implements Factory<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>> {
  private final ActivityModule module;

  private final Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider;

  public ActivityModule_ProviderStatisticBusinessPresenterFactory(ActivityModule module,
      Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatisticBusinessContract.Presenter<StatisticBusinessContract.View> get() {
    // Provider first, then module: the module method receives whatever presenterProvider returns
    // on this call.
    return providerStatisticBusinessPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderStatisticBusinessPresenterFactory create(
      ActivityModule module,
      Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider) {
    return new ActivityModule_ProviderStatisticBusinessPresenterFactory(module, presenterProvider);
  }

  public static StatisticBusinessContract.Presenter<StatisticBusinessContract.View> providerStatisticBusinessPresenter(
      ActivityModule instance,
      StatisticBusinessPresenter<StatisticBusinessContract.View> presenter) {
    // Throws NullPointerException when the module method gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideStatisticBusinessPresenter(presenter));
  }
}
