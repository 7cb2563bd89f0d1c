/*
 * Supplies the operators-around screen's presenter as an OperatorAroundContract.Presenter. get()
 * takes a concrete OperatorsAroundPresenter from presenterProvider and returns what
 * ActivityModule.provideOperatorAroundPresenter makes of it, after a null check. The module method
 * it calls is named provideOperatorAroundPresenter, without the plural used in this class name,
 * which matters when searching for it.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderOperatorsAroundPresenterFactory implements Factory<OperatorAroundContract.Presenter<OperatorAroundContract.View>> {
  private final ActivityModule module;

  /**
   * Read on each get(). This class never caches the presenter it yields.
   */
  private final Provider<OperatorsAroundPresenter<OperatorAroundContract.View>> presenterProvider;

  public ActivityModule_ProviderOperatorsAroundPresenterFactory(ActivityModule module,
      Provider<OperatorsAroundPresenter<OperatorAroundContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OperatorAroundContract.Presenter<OperatorAroundContract.View> get() {
    return providerOperatorsAroundPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderOperatorsAroundPresenterFactory create(ActivityModule module,
      Provider<OperatorsAroundPresenter<OperatorAroundContract.View>> presenterProvider) {
    return new ActivityModule_ProviderOperatorsAroundPresenterFactory(module, presenterProvider);
  }

  public static OperatorAroundContract.Presenter<OperatorAroundContract.View> providerOperatorsAroundPresenter(
      ActivityModule instance, OperatorsAroundPresenter<OperatorAroundContract.View> presenter) {
    // Throws NullPointerException if the module returns null, before the presenter reaches the
    // screen.
    return Preconditions.checkNotNullFromProvides(instance.provideOperatorAroundPresenter(presenter));
  }
}
