package analytics.events;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Status and offers each have a flow and a Continuation-taking fetch call.
 */
public interface SubscriptionRepository {
    Flow getStatusFlow();

    Flow getOffersFlow();

    Object fetchOffers(Continuation continuation);

    Object fetchStatus(Continuation continuation);
}
