/*
 * Creates MapStyleProviderImpl from an Android Context. The factory keeps a Provider<Context>, and
 * each get reads the current Context from it and passes it to newInstance, which calls the
 * constructor.
 */
package eu.eldenia.app.feature.map.style;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapStyleProviderImpl_Factory implements Factory<MapStyleProviderImpl> {
  private final Provider<Context> contextProvider;

  public MapStyleProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapStyleProviderImpl get() {
    // A new MapStyleProviderImpl is built on every call.
    return newInstance(contextProvider.get());
  }

  public static MapStyleProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new MapStyleProviderImpl_Factory(contextProvider);
  }

  public static MapStyleProviderImpl newInstance(Context context) {
    return new MapStyleProviderImpl(context);
  }
}
