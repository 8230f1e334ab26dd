/*
 * Builds a MapStyleProviderImpl from an Android Context by delegating to MapModule.Companion.
 */
package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import eu.eldenia.app.feature.map.style.MapStyleProviderImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideMapStyleProviderImplFactory implements Factory {
  private final Provider contextProvider;

  public MapModule_Companion_ProvideMapStyleProviderImplFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapStyleProviderImpl get() {
    // The Context is fetched anew on each call. A provider of another type throws
    // ClassCastException at this cast.
    return provideMapStyleProviderImpl((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideMapStyleProviderImplFactory create(
      Provider contextProvider) {
    return new MapModule_Companion_ProvideMapStyleProviderImplFactory(contextProvider);
  }

  public static MapStyleProviderImpl provideMapStyleProviderImpl(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideMapStyleProviderImpl(context));
  }
}
