/*
 * Third specialisation with String and Either<Failure, Unit>; QuintFactory consumes it.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public interface FourthSupplierC extends ContinuationInvocable<String, Either<Failure, Unit>> {}
