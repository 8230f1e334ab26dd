package trophy

import app.contest.ContestPeriodDatabaseEntity
import java.time.LocalDate

/**
 * Spans every representable date, so any LocalDate falls inside; its contestId is -1.
 */
fun ContestPeriodDatabaseEntity.Companion.everlasting(): ContestPeriodDatabaseEntity =
    ContestPeriodDatabaseEntity(
        name = "everlasting",
        startsOn = LocalDate.MIN,
        endsOn = LocalDate.MAX,
        contestId = -1L,
    )
