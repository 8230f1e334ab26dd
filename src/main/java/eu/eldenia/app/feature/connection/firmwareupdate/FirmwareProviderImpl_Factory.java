/*
 * Dagger factory that builds a new FirmwareProviderImpl on each get() call, from a Context and a
 * FirmwareMessageProvider that are each fetched from their own Provider at that moment.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareProviderImpl_Factory implements Factory<FirmwareProviderImpl> {
  private final Provider<Context> contextProvider;

  /**
   * This field is named like the dependency but holds its Provider, which is resolved only inside
   * get().
   */
  private final Provider<FirmwareMessageProvider> firmwareMessageProvider;

  public FirmwareProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<FirmwareMessageProvider> firmwareMessageProvider) {
    this.contextProvider = contextProvider;
    this.firmwareMessageProvider = firmwareMessageProvider;
  }

  @Override
  public FirmwareProviderImpl get() {
    return newInstance(contextProvider.get(), firmwareMessageProvider.get());
  }

  public static FirmwareProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<FirmwareMessageProvider> firmwareMessageProvider) {
    return new FirmwareProviderImpl_Factory(contextProvider, firmwareMessageProvider);
  }

  /**
   * This static constructor path also works without Providers and passes both dependencies
   * straight to FirmwareProviderImpl.
   */
  public static FirmwareProviderImpl newInstance(Context context,
      FirmwareMessageProvider firmwareMessageProvider) {
    return new FirmwareProviderImpl(context, firmwareMessageProvider);
  }
}
