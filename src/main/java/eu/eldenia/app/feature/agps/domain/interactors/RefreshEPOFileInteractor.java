/*
 * Suspending EPO refresh; from Java it takes a Continuation and resolves to an AGPS failure or a
 * Boolean.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.feature.agps.data.error.AGPSException;

public interface RefreshEPOFileInteractor {
    Object invoke(Continuation<? super Either<? extends AGPSException, Boolean>> continuation);
}
