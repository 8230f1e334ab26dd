/*
 * Builds PointsNotificationMiddleware objects from a coroutine scope, a SubscriptionsNotifier and
 * a ListingTask. The three providers are only resolved when get() runs, once each per call, and
 * every call creates a new middleware through newInstance().
 */
package app.middleware;

import app.factory.subscriptions.SubscriptionsNotifier;
import app.injection3.ListingTask;

public final class PrivacyFactory implements dagger.internal.Factory<PointsNotificationMiddleware> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<SubscriptionsNotifier> subscriptionsNotifier;

  public final javax.inject.Provider<ListingTask> listingTask;

  public PrivacyFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope, javax.inject.Provider<SubscriptionsNotifier> subscriptionsNotifier,
      javax.inject.Provider<ListingTask> listingTask) {
    this.coroutineScope = coroutineScope;
    this.subscriptionsNotifier = subscriptionsNotifier;
    this.listingTask = listingTask;
  }

  /**
   * Resolves coroutineScope, subscriptionsNotifier and listingTask left to right. An exception
   * from one provider leaves the rest uncalled.
   */
  @Override
  public PointsNotificationMiddleware get() {
    return newInstance(coroutineScope.get(), subscriptionsNotifier.get(), listingTask.get());
  }

  public static PrivacyFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<SubscriptionsNotifier> subscriptionsNotifier, javax.inject.Provider<ListingTask> listingTask) {
    return new PrivacyFactory(coroutineScope, subscriptionsNotifier, listingTask);
  }

  /**
   * Direct construction path for callers that already hold the three values. The parameter order
   * must match the PointsNotificationMiddleware constructor.
   */
  public static PointsNotificationMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      SubscriptionsNotifier subscriptionsNotifier, ListingTask listingTask) {
    return new PointsNotificationMiddleware(coroutineScope, subscriptionsNotifier, listingTask);
  }
}
