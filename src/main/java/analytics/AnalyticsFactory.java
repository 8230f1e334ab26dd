/*
 * Builds FirebaseAnalyticsAdapter objects for Dagger. get takes a FirebaseAnalytics from the
 * stored Provider and passes it to newInstance, which wraps it. create and newInstance are static
 * shortcuts that need no factory instance.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
  public final Provider provider;

  public AnalyticsFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public FirebaseAnalyticsAdapter get() {
    // The Provider is untyped, so this cast throws ClassCastException if the Provider yields
    // anything other than a FirebaseAnalytics.
    return newInstance((FirebaseAnalytics) provider.get());
  }

  public static AnalyticsFactory create(Provider provider) {
    return new AnalyticsFactory(provider);
  }

  public static FirebaseAnalyticsAdapter newInstance(FirebaseAnalytics provider) {
    return new FirebaseAnalyticsAdapter(provider);
  }
}
