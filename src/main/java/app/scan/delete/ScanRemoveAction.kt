package app.scan.delete

import app.error2.Failure
import app.scan.model.Scan
import arrow.core.Either

/**
 * Stores the given scan in the local repository; the result tells whether it was written.
 */
interface ScanRemoveAction {
    suspend operator fun invoke(scan: Scan): Either<Failure, Boolean>
}
