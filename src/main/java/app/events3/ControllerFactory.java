package app.events3;

import app.async.SuspendAction;
import app.color.ColorFormatter;
import app.feature.FeatureComponent;
import app.location2.ResourceProvider;
import qp.a_2;
import w7.d_2;

/**
 * Each get() builds a fresh DepthSliderViewModel from four dependencies, and none of them is
 * cached here.
 */
public final class ControllerFactory implements d_2<DepthSliderViewModel> {
  public final a_2<FeatureComponent> activityComponentProvider;

  public final a_2<SuspendAction> bringHomeToFrontProvider;

  public final a_2<ColorFormatter> dateFormattersProvider;

  public final a_2<ResourceProvider> resourceProvider;

  /**
   * The four references are stored as passed, with no null checks. A null one fails only when
   * get() is called.
   */
  public ControllerFactory(a_2<FeatureComponent> activityComponentProvider,
      a_2<SuspendAction> bringHomeToFrontProvider,
      a_2<ColorFormatter> dateFormattersProvider,
      a_2<ResourceProvider> resourceProvider) {
    this.activityComponentProvider = activityComponentProvider;
    this.bringHomeToFrontProvider = bringHomeToFrontProvider;
    this.dateFormattersProvider = dateFormattersProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ControllerFactory create(a_2<FeatureComponent> activityComponentProvider,
      a_2<SuspendAction> bringHomeToFrontProvider,
      a_2<ColorFormatter> dateFormattersProvider,
      a_2<ResourceProvider> resourceProvider) {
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
