/*
 * Declares one operation that returns either an AGPS failure or the assembled payload bytes.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

import arrow.core.Either;

import eu.eldenia.app.feature.agps.data.error.AGPSException;

public interface GetAGPSPayloadInteractor {
    Either<AGPSException, byte[]> invoke();
}
