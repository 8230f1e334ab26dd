/*
 * Takes a Boolean and yields Either a Failure or Unit.
 */
package app.mapsettings3;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public abstract interface ToggleOptionAction extends ContinuationInvocable<Boolean, Either<Failure, Unit>> {
}
