/*
 * Fixes ContinuationInvocable to a String input and an Either of Failure or Unit.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public interface SyncScheduler extends ContinuationInvocable<String, Either<Failure, Unit>> {
}
