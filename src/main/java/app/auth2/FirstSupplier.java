/*
 * ContinuationInvocable specialised with AuthorizationToken and Either<Failure, Unit> type
 * arguments; it adds no members.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.auth.AuthorizationToken;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public interface FirstSupplier extends ContinuationInvocable<AuthorizationToken, Either<Failure, Unit>> {}
