/*
 * Builds OfflineMapsHeaderProvider objects for Dagger. get() pulls a Context from the stored
 * provider on every call and passes it to newInstance, which always constructs a new header
 * provider, so two get() calls yield two distinct objects.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OfflineMapsHeaderProvider_Factory implements Factory<OfflineMapsHeaderProvider> {
  private final Provider<Context> contextProvider;

  public OfflineMapsHeaderProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineMapsHeaderProvider get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineMapsHeaderProvider_Factory create(Provider<Context> contextProvider) {
    return new OfflineMapsHeaderProvider_Factory(contextProvider);
  }

  public static OfflineMapsHeaderProvider newInstance(Context context) {
    return new OfflineMapsHeaderProvider(context);
  }
}
