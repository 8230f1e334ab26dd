package app.data

import app.error2.CauseWrapper
import app.error2.NotFoundFailure
import app.scan.model.Scan
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

/**
 * Every member except removeById runs as a suspend call.
 */
interface LocalRepository {

  suspend fun insert(record: Scan): Boolean

  suspend fun update(record: Scan): Either<CauseWrapper, Scan>

  fun removeById(id: String)

  suspend fun loadById(id: String): Either<NotFoundFailure, Scan>

  suspend fun loadAll(): List<Scan>

  suspend fun delete(id: String): Boolean

  /** The scans' list items under that name, as the implementation lists them. */
  suspend fun findByName(name: String): Flow<List<Any>>
}
