package analytics.events;

import kotlin.coroutines.Continuation;

import app.flow.Flow2;

/**
 * Status and offers each have a flow and a Continuation-taking fetch call.
 */
public interface SubscriptionRepository {
    Flow2 getStatusFlow();

    Flow2 getOffersFlow();

    Object fetchOffers(Continuation continuation);

    Object fetchStatus(Continuation continuation);
}
