/*
 * Fills the fragment's two injected fields from providers: injectMembers asks each provider for a
 * value and writes it straight into the public field, adapter first and then presenter. The static
 * inject methods do these field writes, which is why those fields in the fragment cannot be
 * private.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HistoryByWeekFragment_MembersInjector implements MembersInjector<HistoryByWeekFragment> {
  private final Provider<HistoryByWeekAdapter> adapterProvider;

  private final Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider;

  public HistoryByWeekFragment_MembersInjector(
      Provider<HistoryByWeekAdapter> adapterProvider,
      Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Builds an injector bound to the given providers; nothing is read from them until injectMembers
   * runs.
   */
  public static MembersInjector<HistoryByWeekFragment> create(
      Provider<HistoryByWeekAdapter> adapterProvider,
      Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider) {
    return new HistoryByWeekFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryByWeekFragment instance) {
    // Each call invokes get() on both providers again, so a second injection can replace both
    // fields with whatever the providers hand out.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment.adapter")
  public static void injectAdapter(
      HistoryByWeekFragment instance, HistoryByWeekAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment.mPresenter")
  public static void injectMPresenter(
      HistoryByWeekFragment instance,
      HistoryByWeekContract.Presenter<HistoryByWeekContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
