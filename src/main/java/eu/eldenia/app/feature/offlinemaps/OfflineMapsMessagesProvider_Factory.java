/*
 * Builds OfflineMapsMessagesProvider from a Context. The factory keeps a Provider<Context>, and
 * get reads it and passes the value to newInstance, which calls the constructor, so every get
 * returns a new object.
 */
package eu.eldenia.app.feature.offlinemaps;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OfflineMapsMessagesProvider_Factory implements Factory<OfflineMapsMessagesProvider> {
  private final Provider<Context> contextProvider;

  public OfflineMapsMessagesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineMapsMessagesProvider get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineMapsMessagesProvider_Factory create(Provider<Context> contextProvider) {
    return new OfflineMapsMessagesProvider_Factory(contextProvider);
  }

  public static OfflineMapsMessagesProvider newInstance(Context context) {
    return new OfflineMapsMessagesProvider(context);
  }
}
