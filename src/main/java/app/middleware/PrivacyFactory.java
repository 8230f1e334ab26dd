package app.middleware;

import app.factory.subscriptions.SubscriptionsNotifier;
import app.injection3.ListingTask;

/**
 * Produces PointsNotificationMiddleware. Unlike its neighbours it carries no SuppressWarnings, so
 * compiler warnings here are reported.
 */
public final class PrivacyFactory implements w7.d_2<PointsNotificationMiddleware> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<SubscriptionsNotifier> subscriptionsNotifier;

  public final qp.a_2<ListingTask> listingTask;

  public PrivacyFactory(qp.a_2<bt.k0_2> coroutineScope, qp.a_2<SubscriptionsNotifier> subscriptionsNotifier,
      qp.a_2<ListingTask> listingTask) {
    this.coroutineScope = coroutineScope;
    this.subscriptionsNotifier = subscriptionsNotifier;
    this.listingTask = listingTask;
  }

  @Override
  public PointsNotificationMiddleware get() {
    return newInstance(coroutineScope.get(), subscriptionsNotifier.get(), listingTask.get());
  }

  public static PrivacyFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<SubscriptionsNotifier> subscriptionsNotifier, qp.a_2<ListingTask> listingTask) {
    return new PrivacyFactory(coroutineScope, subscriptionsNotifier, listingTask);
  }

  /**
   * coroutineScope, subscriptionsNotifier and listingTask are forwarded to the constructor in that
   * order.
   */
  public static PointsNotificationMiddleware newInstance(bt.k0_2 coroutineScope,
      SubscriptionsNotifier subscriptionsNotifier, ListingTask listingTask) {
    return new PointsNotificationMiddleware(coroutineScope, subscriptionsNotifier, listingTask);
  }
}
