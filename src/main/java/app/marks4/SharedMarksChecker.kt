/*
 * Decides whether to display something: no gadget may be connected, the user must have agreed, and
 * there must be a shared mark, any mark, or a scan lasting ten minutes or more. Failed lookups
 * count as empty.
 */
package app.marks4

import app.contests2.AgreementCheckUseCase
import app.scan.delete.GetAllScans
import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import gadget.GadgetConnectionManager
import marks.MarksRepository
import user.UserRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SharedMarksChecker @Inject constructor(
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val marksRepository: MarksRepository,
    private val getAllScans: GetAllScans,
    private val isMarkShared: AgreementCheckUseCase,
    private val userRepository: UserRepository
) : DisplayPredicate {

    // A failed lookup counts as an empty list.
    suspend fun countMarks(): Int {
        return marksRepository.getAllMarks().fold({ emptyList() }, { it }).size
    }

    suspend fun countRecentScans(): Int {
        // Counts scans whose duration is at least 600,000 ms; a failed scan lookup counts as no
        // scans.
        return getAllScans.invoke().fold({ emptyList() }, { it }).count { scan -> scan.duration >= RECENT_WINDOW_MILLIS }
    }

    // A failed share check counts as not shared.
    suspend fun countSharedMarks(): Int {
        return marksRepository.getAllMarks().fold({ emptyList() }, { it }).count { mark ->
            (isMarkShared(DocId.of(mark.id)) as Either<*, *>).fold({ false }, { it as Boolean })
        }
    }

    override suspend fun shouldDisplay(): Boolean {
        // Short-circuiting skips every lookup when a gadget is connected or agreement is missing,
        // and skips later counts once one reaches 1.
        return gadgetConnectionManager.connectedGadget == null
            && userRepository.isAgreed
            && (countSharedMarks() >= 1 || countMarks() >= 1 || countRecentScans() >= 1)
    }

    companion object {
        private val RECENT_WINDOW_MILLIS: Long = TimeUnit.MINUTES.toMillis(10)
    }

}
