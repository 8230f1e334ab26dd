/*
 * Dagger factory that builds a new FirmwareMessageProviderImpl on every get() call and passes it
 * the Context its provider currently supplies.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareMessageProviderImpl_Factory implements Factory<FirmwareMessageProviderImpl> {
  private final Provider<Context> contextProvider;

  public FirmwareMessageProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirmwareMessageProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FirmwareMessageProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new FirmwareMessageProviderImpl_Factory(contextProvider);
  }

  /**
   * get() uses this static constructor path, and callers that already hold a Context can use it to
   * build the provider without a Provider.
   */
  public static FirmwareMessageProviderImpl newInstance(Context context) {
    return new FirmwareMessageProviderImpl(context);
  }
}
