package app.middleware;

import app.providers.ApiModule;
import app.settings2.UserSettings;

/**
 * Produces ScanModeEffects rather than a map layer, with one new instance per get().
 */
@SuppressWarnings("all")
public final class MapLayerFactory implements w7.d_2<ScanModeEffects> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<ApiModule> apiModule;

  public final qp.a_2<UserSettings> userSettings;

  public MapLayerFactory(qp.a_2<bt.k0_2> coroutineScope, qp.a_2<ApiModule> apiModule,
      qp.a_2<UserSettings> userSettings) {
    this.coroutineScope = coroutineScope;
    this.apiModule = apiModule;
    this.userSettings = userSettings;
  }

  @Override
  public ScanModeEffects get() {
    return newInstance(coroutineScope.get(), apiModule.get(), userSettings.get());
  }

  public static MapLayerFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<ApiModule> apiModule, qp.a_2<UserSettings> userSettings) {
    return new MapLayerFactory(coroutineScope, apiModule, userSettings);
  }

  /**
   * The order coroutineScope, apiModule, userSettings matches ScanModeEffects. If either side
   * changes, the other must follow.
   */
  public static ScanModeEffects newInstance(bt.k0_2 coroutineScope, ApiModule apiModule,
      UserSettings userSettings) {
    return new ScanModeEffects(coroutineScope, apiModule, userSettings);
  }
}
