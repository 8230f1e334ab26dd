package app.events3;

import app.async.SuspendAction;
import app.color.ColorFormatter;
import app.feature.FeatureComponent;
import app.location2.ResourceProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a fresh DepthSliderViewModel from four dependencies, and none of them is
 * cached here.
 */
public final class ControllerFactory implements Factory<DepthSliderViewModel> {
  public final Provider<FeatureComponent> activityComponentProvider;

  public final Provider<SuspendAction> bringHomeToFrontProvider;

  public final Provider<ColorFormatter> dateFormattersProvider;

  public final Provider<ResourceProvider> resourceProvider;

  /**
   * The four references are stored as passed, with no null checks. A null one fails only when
   * get() is called.
   */
  public ControllerFactory(Provider<FeatureComponent> activityComponentProvider,
      Provider<SuspendAction> bringHomeToFrontProvider,
      Provider<ColorFormatter> dateFormattersProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.activityComponentProvider = activityComponentProvider;
    this.bringHomeToFrontProvider = bringHomeToFrontProvider;
    this.dateFormattersProvider = dateFormattersProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ControllerFactory create(Provider<FeatureComponent> activityComponentProvider,
      Provider<SuspendAction> bringHomeToFrontProvider,
      Provider<ColorFormatter> dateFormattersProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ControllerFactory(activityComponentProvider, bringHomeToFrontProvider, dateFormattersProvider, resourceProvider);
  }

  public static DepthSliderViewModel newInstance(FeatureComponent activityComponent,
      SuspendAction bringHomeToFront, ColorFormatter dateFormatters, ResourceProvider resourceProvider
      ) {
    return new DepthSliderViewModel(activityComponent, bringHomeToFront, dateFormatters, resourceProvider);
  }

  @Override
  public DepthSliderViewModel get() {
    // Arguments are evaluated left to right, so the dependencies are fetched in the order
    // newInstance lists them. Keep the two orders aligned.
    return newInstance(activityComponentProvider.get(), bringHomeToFrontProvider.get(), dateFormattersProvider.get(), resourceProvider.get());
  }
}
