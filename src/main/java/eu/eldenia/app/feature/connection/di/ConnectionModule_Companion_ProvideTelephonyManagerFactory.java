/*
 * Dagger factory that gets the TelephonyManager for a Context through ConnectionModule.Companion;
 * get() reads the Context provider again on every call and delegates to the static method.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_Companion_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_Companion_ProvideTelephonyManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static ConnectionModule_Companion_ProvideTelephonyManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_Companion_ProvideTelephonyManagerFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so
   * injection fails at once rather than passing null onward.
   */
  public static TelephonyManager provideTelephonyManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.Companion.provideTelephonyManager(context));
  }
}
