/*
 * Dagger factory that wraps the AnalyticsSink from its Provider in an AnalyticsEventHandler. Each
 * get call asks the Provider again and builds a new handler; the static newInstance does the same
 * for a sink the caller already has.
 */
package analytics;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListenerFactory implements Factory {
  public final Provider provider;

  public ListenerFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsEventHandler get() {
    return newInstance((AnalyticsSink) provider.get());
  }

  public static ListenerFactory create(Provider provider) {
    return new ListenerFactory(provider);
  }

  public static AnalyticsEventHandler newInstance(AnalyticsSink provider) {
    return new AnalyticsEventHandler(provider);
  }
}
