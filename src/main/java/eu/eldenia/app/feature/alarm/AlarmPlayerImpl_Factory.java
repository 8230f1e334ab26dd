/*
 * Supplies AlarmPlayerImpl objects: get() takes a Context and a ResourceProvider from the stored
 * providers and hands them to newInstance, which calls the constructor. create() does the same job
 * as the public constructor, and newInstance also serves callers that already hold both
 * dependencies.
 */
package eu.eldenia.app.feature.alarm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.location2.ResourceProvider;

public final class AlarmPlayerImpl_Factory implements Factory<AlarmPlayerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AlarmPlayerImpl_Factory(Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AlarmPlayerImpl get() {
    // Each call builds a new AlarmPlayerImpl because the factory stores only providers and never
    // an instance.
    return newInstance(contextProvider.get(), resourceProvider.get());
  }

  public static AlarmPlayerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AlarmPlayerImpl_Factory(contextProvider, resourceProvider);
  }

  public static AlarmPlayerImpl newInstance(Context context, ResourceProvider resourceProvider) {
    return new AlarmPlayerImpl(context, resourceProvider);
  }
}
