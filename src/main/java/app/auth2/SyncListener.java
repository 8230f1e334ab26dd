/*
 * Fixes ContinuationInvocable to a String input and an Either holding a Failure or an Agreement.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import eu.eldenia.features.authentication.domain.entity.Agreement;

public interface SyncListener extends ContinuationInvocable<String, Either<Failure, Agreement>> {
}
