/*
 * Creates ScanModeEffects objects from a coroutine scope, an ApiModule and UserSettings. The
 * providers are held until get() resolves them, once each per call, and a new instance is built on
 * every call.
 */
package app.middleware;

import app.providers.ApiModule;
import app.settings2.UserSettings;

@SuppressWarnings("all")
public final class MapLayerFactory implements dagger.internal.Factory<ScanModeEffects> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<ApiModule> apiModule;

  public final javax.inject.Provider<UserSettings> userSettings;

  public MapLayerFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope, javax.inject.Provider<ApiModule> apiModule,
      javax.inject.Provider<UserSettings> userSettings) {
    this.coroutineScope = coroutineScope;
    this.apiModule = apiModule;
    this.userSettings = userSettings;
  }

  /**
   * Resolves coroutineScope, apiModule and userSettings in that order before delegating to
   * newInstance().
   */
  @Override
  public ScanModeEffects get() {
    return newInstance(coroutineScope.get(), apiModule.get(), userSettings.get());
  }

  public static MapLayerFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<ApiModule> apiModule, javax.inject.Provider<UserSettings> userSettings) {
    return new MapLayerFactory(coroutineScope, apiModule, userSettings);
  }

  /**
   * Direct construction from resolved values; argument order must match the ScanModeEffects
   * constructor.
   */
  public static ScanModeEffects newInstance(kotlinx.coroutines.CoroutineScope coroutineScope, ApiModule apiModule,
      UserSettings userSettings) {
    return new ScanModeEffects(coroutineScope, apiModule, userSettings);
  }
}
