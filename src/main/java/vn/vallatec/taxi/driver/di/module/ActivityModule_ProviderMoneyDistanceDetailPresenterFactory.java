/*
 * Provides the presenter for the money and distance detail view in the trip-serving flow, exposed
 * through its contract interface. get() obtains a concrete MoneyDistanceDetailPresenter from
 * presenterProvider and gives it to ActivityModule.provideMoneyDistanceDetailPresenter. It returns
 * that method's result once the result passes a null check. The module and provider are stored at
 * construction and never replaced.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailContract;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter;

/**
 * Marks the binding as activity-scoped for the component. The factory itself keeps no instance
 * between calls.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderMoneyDistanceDetailPresenterFactory implements Factory<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> {
  private final ActivityModule module;

  private final Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderMoneyDistanceDetailPresenterFactory(ActivityModule module,
      Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> get() {
    return providerMoneyDistanceDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderMoneyDistanceDetailPresenterFactory create(
      ActivityModule module,
      Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderMoneyDistanceDetailPresenterFactory(module, presenterProvider);
  }

  public static MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> providerMoneyDistanceDetailPresenter(
      ActivityModule instance,
      MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View> presenter) {
    // A null from the module method ends in a NullPointerException here instead of a later failure
    // in the view code.
    return Preconditions.checkNotNullFromProvides(instance.provideMoneyDistanceDetailPresenter(presenter));
  }
}
