/*
 * Implements ScanRemoveAction by inserting the given scan into the local repository and returning
 * the result as Right.
 */
package app.scan.delete

import app.data.LocalRepository
import app.scan.model.Scan
import arrow.core.right

class ScanRemover(private val scanRepository: LocalRepository) : ScanRemoveAction {
    override suspend fun invoke(scan: Scan) =
        scanRepository.insert(scan).right()
}
