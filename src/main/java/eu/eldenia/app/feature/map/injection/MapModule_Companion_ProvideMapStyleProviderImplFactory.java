package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import eu.eldenia.app.feature.map.style.MapStyleProviderImpl;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Every get() call asks MapModule.Companion again with the Context, and nothing is held between
 * calls.
 */
public final class MapModule_Companion_ProvideMapStyleProviderImplFactory implements d_2 {
  private final a_2 contextProvider;

  public MapModule_Companion_ProvideMapStyleProviderImplFactory(
      a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapStyleProviderImpl get() {
    return provideMapStyleProviderImpl((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideMapStyleProviderImplFactory create(
      a_2 contextProvider) {
    return new MapModule_Companion_ProvideMapStyleProviderImplFactory(contextProvider);
  }

  /**
   * This returns the concrete MapStyleProviderImpl type rather than an interface.
   */
  public static MapStyleProviderImpl provideMapStyleProviderImpl(Context context) {
    return (MapStyleProviderImpl) g_2.d(MapModule.Companion.provideMapStyleProviderImpl(context));
  }
}
