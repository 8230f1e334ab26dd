/*
 * Same type arguments as FourthSupplier, but a separate type to inject.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public interface FourthSupplierB extends ContinuationInvocable<String, Either<Failure, Unit>> {}
