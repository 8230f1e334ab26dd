/*
 * Decides whether the stored EPO file needs replacing and, if so, replaces it, all on the injected
 * dispatcher. The result is true when a new file was obtained and false when the stored one is
 * still current. The user's authorization is checked first. Next, the repository's file is
 * examined. Only a locally held file from an earlier day triggers a download, which the file
 * manager applies to the current file. Repository errors pass through unchanged as Left values.
 */
package eu.eldenia.app.feature.agps.domain.interactors

import arrow.core.Either
import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.data.managers.EPOFileManager
import eu.eldenia.app.feature.agps.domain.repositories.AGPSRepository
import eu.eldenia.core.authorization.UserManager
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshEPOFileInteractorImpl(
    private val agpsRepository: AGPSRepository,
    private val epoFileManager: EPOFileManager,
    private val userManager: UserManager,
    private val dispatcher: CoroutineDispatcher
) : RefreshEPOFileInteractor {

    override suspend operator fun invoke(): Either<AGPSException, Boolean> = withContext(dispatcher) {
        if (!userManager.isAuthorized()) return@withContext Either.Left(AGPSException.UnauthorizedUser)

        when (val getEPOResult = agpsRepository.getEPOFile()) {
            is Either.Right -> {
                when {
                    // A file just fetched from remote is fresh, so the expiry check and the
                    // download are skipped.
                    getEPOResult.value.fetchedFromRemote -> Either.Right(true)
                    !getExpired(getEPOResult.value.file) -> Either.Right(false)
                    else -> refreshEPOFile(getEPOResult.value.file)
                }
            }
            is Either.Left -> {
                Either.Left(getEPOResult.value)
            }
        }
    }

    private suspend fun refreshEPOFile(
        currentEPOFile: File
    ): Either<AGPSException, Boolean> = when (val result = agpsRepository.downloadEPOFile()) {
        is Either.Left -> Either.Left(result.value)
        is Either.Right -> {
            if (epoFileManager.refreshEPOFile(currentEPOFile, result.value)) {
                Either.Right(true)
            } else {
                // A false from the file manager becomes a Left, so a completed download never
                // yields Right(false).
                Either.Left(AGPSException.FailedToRefreshEPOFile)
            }
        }
    }

    // The file counts as expired when it was last modified on another calendar day
    private fun getExpired(file: File): Boolean {
        val today = Calendar.getInstance()
        val modificationDate = Calendar.getInstance().apply { time = Date(file.lastModified()) }
        // Example: a file modified yesterday at 23:59 and checked today at 00:01 has a different
        // day of year, so it counts as expired.
        return today.get(Calendar.YEAR) != modificationDate.get(Calendar.YEAR) ||
            today.get(Calendar.DAY_OF_YEAR) != modificationDate.get(Calendar.DAY_OF_YEAR)
    }

}
