/*
 * Runs each PrireTiaRepository operation on the injected dispatcher by wrapping the matching
 * data-source call in withContext, so callers may suspend from any context; results pass through
 * unchanged.
 */
package eu.eldenia.app.feature.icefishing.repository

import eu.eldenia.app.modules.datasession.model.PrireTia
import eu.eldenia.app.modules.datasession.datasource.PrireTiaDataSource
import eu.eldenia.app.modules.datasession.repository.PrireTiaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class PrireTiaRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dataSource: PrireTiaDataSource
) : PrireTiaRepository {

    override suspend fun getAll(): List<PrireTia> = withContext(dispatcher) {
        dataSource.getAll()
    }

    override suspend fun create(): PrireTia = withContext(dispatcher) {
        dataSource.create()
    }

    override suspend fun update(prireTia: PrireTia) = withContext(dispatcher) {
        dataSource.update(prireTia)

        // The explicit Unit makes the lambda, and so the inferred return type of update, Unit
        // rather than whatever dataSource.update returns.
        Unit
    }

    override suspend fun delete(prireTia: PrireTia) = withContext(dispatcher) {
        dataSource.delete(prireTia)

        Unit
    }
}
