package app.sync

import app.error2.CauseWrapper
import app.immerse.Track
import arrow.core.Either

/**
 * Base interface for data sources: the tracks of one scan session. A track passed in stands for
 * each of its items.
 */
interface DataSource {

    suspend fun load(): Either<CauseWrapper, List<Track>>

    suspend fun loadWith(item: Track): Either<CauseWrapper, Unit>

    suspend fun store(): Either<CauseWrapper, Long>

    suspend fun refresh(item: Track): Either<CauseWrapper, Unit>

    suspend fun remove(item: Track): Either<CauseWrapper, Unit>
}
