/*
 * Builds SettingsMiddleware objects from a coroutine scope and UserSettings. Both providers are
 * resolved in get(), scope first, and each call creates a new middleware.
 */
package app.middleware;

import app.settings2.UserSettings;

@SuppressWarnings("all")
public final class TileSourceFactory implements dagger.internal.Factory<SettingsMiddleware> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<UserSettings> userSettings;

  public TileSourceFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<UserSettings> userSettings) {
    this.coroutineScope = coroutineScope;
    this.userSettings = userSettings;
  }

  /**
   * Queries coroutineScope then userSettings, and passes both to newInstance().
   */
  @Override
  public SettingsMiddleware get() {
    return newInstance(coroutineScope.get(), userSettings.get());
  }

  public static TileSourceFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<UserSettings> userSettings) {
    return new TileSourceFactory(coroutineScope, userSettings);
  }

  public static SettingsMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      UserSettings userSettings) {
    return new SettingsMiddleware(coroutineScope, userSettings);
  }
}
