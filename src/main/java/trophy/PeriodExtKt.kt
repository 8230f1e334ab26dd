package trophy

import app.contest.ContestPeriodDatabaseEntity
import java.time.LocalDate

/**
 * Spans every representable date, so any LocalDate falls inside; serverId is -1.
 */
fun ContestPeriodDatabaseEntity.Companion.everlasting(): ContestPeriodDatabaseEntity =
    ContestPeriodDatabaseEntity(
        name = "everlasting",
        from = LocalDate.MIN,
        to = LocalDate.MAX,
        serverId = -1L,
    )
