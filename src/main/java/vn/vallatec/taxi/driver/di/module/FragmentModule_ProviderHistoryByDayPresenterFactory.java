/*
 * Binds the day-history presenter to HistoryByDayContract. get() fetches a concrete
 * HistoryByDayPresenter from presenterProvider and passes it through
 * FragmentModule.provideHistoryByDayPresenter, which returns it unchanged as the interface type.
 * get() stores nothing, so the one-per-component behaviour implied by the FragmentScope in
 * @ScopeMetadata relies on the caller caching what this factory returns.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderHistoryByDayPresenterFactory implements Factory<HistoryByDayContract.Presenter<HistoryByDayContract.View>> {
  private final FragmentModule module;

  // Source of the concrete presenter; it is called once per get() and never when the factory is
  // constructed.
  private final Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider;

  public FragmentModule_ProviderHistoryByDayPresenterFactory(FragmentModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryByDayContract.Presenter<HistoryByDayContract.View> get() {
    return providerHistoryByDayPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderHistoryByDayPresenterFactory create(FragmentModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    return new FragmentModule_ProviderHistoryByDayPresenterFactory(module, presenterProvider);
  }

  // Static counterpart of get() for a caller that already holds the presenter; the result passes a
  // null check before it is returned.
  public static HistoryByDayContract.Presenter<HistoryByDayContract.View> providerHistoryByDayPresenter(
      FragmentModule instance,
      HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByDayPresenter(presenter));
  }
}
