package app.scan.delete

import app.error2.NotFoundFailure
import app.scan.model.Scan
import arrow.core.Either

/**
 * Loads one scan by its id.
 */
interface DepthSource {
    suspend operator fun invoke(id: String): Either<NotFoundFailure, Scan>
}
