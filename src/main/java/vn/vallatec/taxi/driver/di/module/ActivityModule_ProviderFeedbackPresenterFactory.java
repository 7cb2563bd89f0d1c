/*
 * Turns a concrete FeedbackPresenter into the FeedbackContract.Presenter binding: get() obtains
 * the concrete presenter from presenterProvider and hands it to
 * ActivityModule.provideFeedbackPresenter, whose null-checked result is returned. The static
 * providerFeedbackPresenter performs that same mapping without a factory object.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackContract;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter;

/**
 * Activity scope is declared only as metadata; this class keeps no copy, so each get() repeats
 * both the provider lookup and the module call.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderFeedbackPresenterFactory implements Factory<FeedbackContract.Presenter<FeedbackContract.View>> {
  private final ActivityModule module;

  private final Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider;

  public ActivityModule_ProviderFeedbackPresenterFactory(ActivityModule module,
      Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedbackContract.Presenter<FeedbackContract.View> get() {
    return providerFeedbackPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderFeedbackPresenterFactory create(ActivityModule module,
      Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider) {
    return new ActivityModule_ProviderFeedbackPresenterFactory(module, presenterProvider);
  }

  public static FeedbackContract.Presenter<FeedbackContract.View> providerFeedbackPresenter(ActivityModule instance,
      FeedbackPresenter<FeedbackContract.View> presenter) {
    // A null return from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackPresenter(presenter));
  }
}
