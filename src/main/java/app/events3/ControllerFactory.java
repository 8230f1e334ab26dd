/*
 * Dagger factory for DepthSliderViewModel. The constructor or create stores four providers in
 * fields. get() pulls one value from each provider and feeds them to newInstance, which calls the
 * view-model constructor, so each get() returns a new view model. The argument order is fixed:
 * component, units action, formatter, then resources.
 */
package app.events3;

import app.async.SuspendAction;
import app.color.ColorFormatter;
import app.feature.FeatureComponent;
import app.location2.ResourceProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ControllerFactory implements Factory<DepthSliderViewModel> {
  public final Provider<FeatureComponent> activityComponentProvider;

  /**
   * Gives the SuspendAction that is handed over as the second constructor argument.
   */
  public final Provider<SuspendAction> getUserPreferredUnitsProvider;

  /**
   * Gives the ColorFormatter passed as the third argument, named depthTextFormatter there.
   */
  public final Provider<ColorFormatter> depthTextFormatterProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public ControllerFactory(Provider<FeatureComponent> activityComponentProvider,
      Provider<SuspendAction> getUserPreferredUnitsProvider,
      Provider<ColorFormatter> depthTextFormatterProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.activityComponentProvider = activityComponentProvider;
    this.getUserPreferredUnitsProvider = getUserPreferredUnitsProvider;
    this.depthTextFormatterProvider = depthTextFormatterProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ControllerFactory create(Provider<FeatureComponent> activityComponentProvider,
      Provider<SuspendAction> getUserPreferredUnitsProvider,
      Provider<ColorFormatter> depthTextFormatterProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ControllerFactory(activityComponentProvider, getUserPreferredUnitsProvider, depthTextFormatterProvider, resourceProvider);
  }

  public static DepthSliderViewModel newInstance(FeatureComponent activityComponent,
      SuspendAction getUserPreferredUnits, ColorFormatter depthTextFormatter, ResourceProvider resourceProvider
      ) {
    return new DepthSliderViewModel(activityComponent, getUserPreferredUnits, depthTextFormatter, resourceProvider);
  }

  @Override
  public DepthSliderViewModel get() {
    // Each provider is read once per call, in constructor order.
    return newInstance(activityComponentProvider.get(), getUserPreferredUnitsProvider.get(), depthTextFormatterProvider.get(), resourceProvider.get());
  }
}
