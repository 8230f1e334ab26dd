/*
 * ContinuationInvocable with String and Either<Failure, Unit> type arguments; PTwoFactory and
 * QuintFactory inject it.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.error2.Failure;
import arrow.core.Either;
import kotlin.Unit;

public interface FourthSupplier extends ContinuationInvocable<String, Either<Failure, Unit>> {}
