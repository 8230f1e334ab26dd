/*
 * Dagger factory that builds a JsAppViewModel from an OnboardingComponent. The component comes
 * from a Provider, so it is fetched only when a view model is requested.
 */
package app.onboarding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingPresenterProvider implements Factory<JsAppViewModel> {
  public final Provider<OnboardingComponent> componentProvider;

  public OnboardingPresenterProvider(Provider<OnboardingComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static OnboardingPresenterProvider create(
      Provider<OnboardingComponent> componentProvider) {
    return new OnboardingPresenterProvider(componentProvider);
  }

  /**
   * Builds the view model directly from an OnboardingComponent that is already resolved.
   */
  public static JsAppViewModel provide(OnboardingComponent component) {
    return new JsAppViewModel(component);
  }

  @Override
  public JsAppViewModel get() {
    // Fetches the component and builds a new view model on every call; nothing here caches either
    // one.
    return provide(componentProvider.get());
  }
}
