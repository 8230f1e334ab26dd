/*
 * Refreshes the stored EPO file on the injected dispatcher, only for users whose agreement status
 * reports signed. A file the repository has just fetched from remote counts as changed. A local
 * file at least a day old is downloaded again and handed to the file manager, and a newer one is
 * left alone.
 */
package eu.eldenia.app.feature.agps.domain.interactor

import app.agreement2.AgreementStatus
import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.data.manager.EPOFileManager
import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.flatMap as bind
import app.result.toFailure
import app.result.asSuccess as toResult

/**
 * @return true if the file changed, false otherwise
 */
internal class RefreshEPOFileInteractorImpl(
    private val agpsRepository: AGPSRepository,
    private val epoFileManager: EPOFileManager,
    private val userRepository: AgreementStatus,
    private val dispatcher: CoroutineDispatcher,
) : RefreshEPOFileInteractor {

    /**
     * Uses the absolute age, so a future timestamp also counts. toDays truncates, so 23 hours
     * gives 0 (fresh) and 25 hours gives 1 (expired).
     */
    private fun File.getExpired() = TimeUnit.MILLISECONDS.toDays(
        abs(
            this.lastModified() - System.currentTimeMillis(),
        ),
    ) > 0

    /**
     * A download failure passes through bind unchanged, and a manager returning false becomes
     * FailedToRefreshEPOFile.
     */
    private suspend fun refreshEPOFile(originalFile: File) =
        agpsRepository.downloadEPOFile().bind { input ->
            if (epoFileManager.refreshEPOFile(originalFile, input)) {
                true.toResult()
            } else {
                AGPSException.FailedToRefreshEPOFile.toFailure()
            }
        }

    override suspend fun invoke() = withContext(dispatcher) {
        // Checked before any repository call, so an unsigned user causes no file or network
        // access.
        if (!userRepository.isSigned()) {
            AGPSException.UnauthorizedUser.toFailure()
        } else {
            agpsRepository.getEPOFile()
                .bind { result ->
                    if (result.fetchedFromRemote) {
                        true.toResult()
                    } else {
                        if (result.file.getExpired()) {
                            refreshEPOFile(result.file)
                        } else {
                            false.toResult()
                        }
                    }
                }
        }
    }
}
