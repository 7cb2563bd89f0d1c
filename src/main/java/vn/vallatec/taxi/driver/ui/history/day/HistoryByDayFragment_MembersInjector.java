/*
 * Dagger member injector for the fragment. It holds providers for the adapter and the presenter,
 * and injectMembers writes the value each provider returns into the fragment's public fields. The
 * fragment triggers it through getComponent().inject(this) in onCreate, which is why those fields
 * are public and not final. The static inject methods let a caller set one field on its own.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;

@QualifierMetadata
@DaggerGenerated
public final class HistoryByDayFragment_MembersInjector implements MembersInjector<HistoryByDayFragment> {
  private final Provider<HistoryByDayAdapter> adapterProvider;

  private final Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider;

  public HistoryByDayFragment_MembersInjector(
      Provider<HistoryByDayAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryByDayFragment> create(
      Provider<HistoryByDayAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    return new HistoryByDayFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryByDayFragment instance) {
    // The adapter is assigned before the presenter; whether repeated get calls share an instance
    // depends on how the component binds each type.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment.adapter")
  public static void injectAdapter(HistoryByDayFragment instance, HistoryByDayAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment.mPresenter")
  public static void injectMPresenter(HistoryByDayFragment instance,
      HistoryByDayContract.Presenter<HistoryByDayContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
