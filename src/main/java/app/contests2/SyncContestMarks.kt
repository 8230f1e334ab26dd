/*
 * Validates each incoming mark and force-uploads its photos, then saves all validated marks in one
 * repository call; any failed step stops the sync before anything is saved.
 */
package app.contests2

import effect.ResultEffect
import photos.ForceContestPhotoUpload
import domain.ContestMarkRepository
import app.result.Result
import app.result.success

class SyncContestMarks(
    private val contestUserMarksRepository: ContestMarkRepository,
    private val forceUploadPhotos: ForceContestPhotoUpload,
    private val validateMark: ValidateMark
) : SyncContestMarksUseCase {

    override suspend fun sync(syncParams: SyncContestMarksUseCase.SyncParams): Result<Unit> = ResultEffect.build {

        // Validation runs before the photo upload, so a mark that fails validation uploads no
        // photos.
        val marksToSend = syncParams.marks.map { mark ->

            // validate the mark
            val validated = validateMark.invoke(ValidateMark.Params(mark.docId, mark.contestId)).bind()

            // force-upload the mark's photos
            forceUploadPhotos(mark.docId).bind()

            validated
        }

        // store the validated marks
        contestUserMarksRepository.save(marksToSend).bind()

        success(Unit)
    }
}
