/*
 * Reports whether either scans or marks exist, and fails with CompletedState when neither does.
 */
package app.auth2

import app.agreement.CompletedState
import app.error2.Failure
import app.marks.MarksRepository
import app.scan.delete.GetAllScans
import arrow.core.computations.either

class ScanMarksUseCase(
    private val getAllScans: GetAllScans,
    private val marksRepository: MarksRepository
) : OneBinding2 {

    override suspend fun invoke() = either<Failure, Boolean> {
        // The value is true when at least one scan exists, and an error while loading scans ends
        // the block with that error.
        val scansEmpty = getAllScans().bind().isNotEmpty()
        val marksCloudResource = marksRepository.getMarks()
        // Marks count whenever their fetch succeeds, even if it returns nothing.
        val hasData = marksCloudResource.isRight() || scansEmpty
        ensure(hasData) { CompletedState }
        // This is always true here, because false has already failed.
        hasData
    }
}
