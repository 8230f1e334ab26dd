/*
 * Gives Dagger a TelephonyManager derived from a Context: get() reads the Context provider and
 * forwards it to the static provide method, which asks ConnectionModule.Companion and fails on
 * null.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_ProvideTelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // No instance is kept; each call resolves the Context and goes through the companion again.
    return provideTelephonyManager(contextProvider.get());
  }

  public static ConnectionModule_ProvideTelephonyManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_ProvideTelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideTelephonyManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
