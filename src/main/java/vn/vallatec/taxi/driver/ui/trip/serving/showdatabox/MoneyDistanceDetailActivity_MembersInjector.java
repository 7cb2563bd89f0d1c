/*
 * Dagger-generated injector for MoneyDistanceDetailActivity's presenter field. injectMembers takes
 * one presenter from the provider and hands it to injectMPresenter, which assigns it.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoneyDistanceDetailActivity_MembersInjector implements MembersInjector<MoneyDistanceDetailActivity> {
  private final Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider;

  public MoneyDistanceDetailActivity_MembersInjector(
      Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoneyDistanceDetailActivity> create(
      Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider) {
    return new MoneyDistanceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoneyDistanceDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity.mPresenter")
  public static void injectMPresenter(MoneyDistanceDetailActivity instance,
      MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> mPresenter) {
    // Because this is a direct field assignment, mPresenter cannot be private. The assignment must
    // happen before the activity calls onAttach or reads the presenter's cache.
    instance.mPresenter = mPresenter;
  }
}
