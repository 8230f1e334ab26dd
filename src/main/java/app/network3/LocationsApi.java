/*
 * Declares two suspend-style calls, each taking a Continuation last and returning Object: one
 * posts a DeeperLocationsPostBody and one fetches locations.
 */
package app.network3;

import eu.eldenia.features.report.data.api.DeeperLocationsPostBody;

import kotlin.coroutines.Continuation;

public interface LocationsApi {
    Object postLocations(
            DeeperLocationsPostBody deeperLocationsPostBody,
            Continuation continuation
    );

    Object fetchLocations(Continuation continuation);
}
