/*
 * Supplies the week-history presenter as its contract interface, HistoryByWeekContract.Presenter,
 * so dependents see only the interface while the concrete HistoryByWeekPresenter comes from its
 * own provider. get() resolves that concrete presenter, hands it to
 * FragmentModule.provideHistoryByWeekPresenter, and returns the result after a null check.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekContract;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekPresenter;

/**
 * The FragmentScope value records the binding's scope, but get() below does not cache, so any
 * reuse of one presenter per fragment scope depends on whatever wraps this factory.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderHistoryByWeekPresenterFactory implements Factory<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> {
  private final FragmentModule module;

  private final Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider;

  public FragmentModule_ProviderHistoryByWeekPresenterFactory(FragmentModule module,
      Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryByWeekContract.Presenter<HistoryByWeekContract.View> get() {
    // The concrete presenter is resolved before the module method runs, so an error while building
    // it surfaces before the module is touched.
    return providerHistoryByWeekPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderHistoryByWeekPresenterFactory create(FragmentModule module,
      Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider) {
    return new FragmentModule_ProviderHistoryByWeekPresenterFactory(module, presenterProvider);
  }

  public static HistoryByWeekContract.Presenter<HistoryByWeekContract.View> providerHistoryByWeekPresenter(
      FragmentModule instance,
      HistoryByWeekPresenter<HistoryByWeekContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByWeekPresenter(presenter));
  }
}
