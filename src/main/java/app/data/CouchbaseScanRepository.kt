package app.data

import app.database4.DatabaseListener
import app.database4.ScanListItem
import app.error2.CauseWrapper
import app.error2.NotFoundFailure
import app.extension.toCouchbaseScan
import app.extension.toScanModel
import logging.Logger
import app.scan.model.Scan
import app.storage3.CacheStore
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import deeper.persistence.couchbase.data.entity.CouchbaseScan
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Repository bridging the app domain model with Couchbase-backed persistence.
 *
 * The repository exposes CRUD operations and reactive queries by translating between
 * [CouchbaseScan] records and the [Scan] domain type. It relies on
 * [CacheStore] for data access and [DatabaseListener] for
 * streaming document updates by name.
 *
 * Suspending database calls run on [dispatcher].
 */
class CouchbaseScanRepository(
    private val dispatcher: CoroutineDispatcher,
    private val scanDao: CacheStore,
    private val databaseListener: DatabaseListener,
) : LocalRepository {

    /**
     * Loads all cached scans from Couchbase and converts them to domain models.
     * Records that fail to convert are logged and skipped.
     *
     * @return A list of [Scan] instances.
     */
    override suspend fun loadAll(): List<Scan> = withContext(dispatcher) {
        // One record that fails to convert is dropped rather than failing the whole load, so the
        // list can be shorter than what is stored.
        scanDao.load().mapNotNull { record ->
            runCatching { record.toScanModel() }
                .onFailure { Logger.instance.logException(it) }
                .getOrNull()
        }
    }

    /**
     * Fetches a single scan by its identifier and maps the stored representation to [Scan].
     *
     * @param id Identifier previously used to store the scan.
     * @return Right with the scan, or Left with [NotFoundFailure] when loading or mapping fails.
     */
    override suspend fun loadById(id: String): Either<NotFoundFailure, Scan> = withContext(dispatcher) {
        // Any non-fatal failure, including a mapping error, is reported as NotFoundFailure.
        runCatching {
            scanDao.find(id).toScanModel()
        }.fold(
            onSuccess = { it.right() },
            onFailure = {
                Logger.instance.logException(it.nonFatalOrThrow())
                NotFoundFailure.left()
            }
        )
    }

    /**
     * Forwards [tag] to the database listener's clear call.
     *
     * @param tag The key to clear.
     */
    override fun removeById(tag: String) = databaseListener.untrack(tag)

    /**
     * Saves a scan in Couchbase.
     *
     * @param scan The scan to persist.
     * @return The DAO's result, or `false` when the DAO throws.
     */
    override suspend fun insert(scan: Scan): Boolean = withContext(dispatcher) {
        runCatching {
            // Tag with the current timestamp before persisting.
            val model = scan.toCouchbaseScan().copy(updated = System.currentTimeMillis())
            // The key is the id of the converted model, and the timestamp is set on the copy only,
            // not on the passed scan.
            scanDao.save(model.id, model)
        }.onFailure { Logger.instance.logException(it) }
            .getOrDefault(false)
    }

    /**
     * Deletes a scan by identifier using [CacheStore.delete].
     *
     * @param id Identifier to remove.
     * @return The DAO's result, or `false` when the DAO throws.
     */
    override suspend fun delete(id: String): Boolean = withContext(dispatcher) {
        runCatching {
            scanDao.delete(id)
        }.onFailure { Logger.instance.logException(it) }
            .getOrDefault(false)
    }

    /**
     * Observes Couchbase changes for documents under [name].
     *
     * The underlying flow emits a map from document id to a flag; a `true` flag becomes
     * [ScanListItem.Deleted], otherwise the loaded scan becomes [ScanListItem.Found].
     * Empty lists are not emitted.
     *
     * @param name The name passed to the database listener.
     * @return A cold [Flow] emitting lists of [ScanListItem] whenever data changes.
     */
    override suspend fun findByName(name: String): Flow<List<ScanListItem>> =
        ScanListFlow(ScanMapFlow(databaseListener.track(name), this))

    /**
     * Updates an existing scan document.
     *
     * @param scan The scan to store.
     * @return Right with the updated domain model, or Left with [CauseWrapper] when the DAO throws.
     */
    override suspend fun update(scan: Scan): Either<CauseWrapper, Scan> = withContext(dispatcher) {
        runCatching {
            // The returned scan is mapped from what the DAO returns, not from the input.
            scanDao.update(scan.scanId, scan.toCouchbaseScan()).toScanModel()
        }.fold(
            onSuccess = { it.right() },
            onFailure = { CauseWrapper(it.nonFatalOrThrow()).left() }
        )
    }

    /**
     * Turns each id-to-deleted map into a list of items, loading every id one after another on the
     * collecting coroutine.
     */
    private class ScanMapFlow(
        private val namesFlow: Flow<Map<String, Boolean>>,
        private val mappedRepository: CouchbaseScanRepository,
    ) : Flow<List<ScanListItem>> {

        override suspend fun collect(collector: FlowCollector<List<ScanListItem>>) {
            val mappingCollector = object : FlowCollector<Map<String, Boolean>> {
                override suspend fun emit(value: Map<String, Boolean>) {
                    val scans = value.mapNotNull { (id, deleted) ->
                        // Every entry is loaded, also the ones flagged as deleted.
                        val scan = mappedRepository.loadById(id).getOrNull()

                        // Deleted entries are reported by id even when their scan cannot be
                        // loaded.
                        if (deleted) {
                            ScanListItem.Deleted(id)
                        } else {
                            // Entries whose scan could not be loaded are skipped.
                            scan?.let(ScanListItem::Found)
                        }
                    }

                    // The list can be empty when every non-deleted load fails; ScanListFlow drops
                    // such lists.
                    collector.emit(scans)
                }
            }

            // Each collect starts its own collection of the listener flow, so nothing is shared
            // between collectors.
            namesFlow.collect(mappingCollector)
        }
    }

    private class ScanListFlow(
        private val delegate: Flow<List<ScanListItem>>,
    ) : Flow<List<ScanListItem>> {

        /**
         * Filters out empty lists, so collectors never see an update with no items.
         */
        override suspend fun collect(collector: FlowCollector<List<ScanListItem>>) {
            val nonEmptyCollector = object : FlowCollector<List<ScanListItem>> {
                override suspend fun emit(value: List<ScanListItem>) {
                    // For example, a change map with one non-deleted id whose load fails maps to
                    // an empty list, and nothing is emitted for that change.
                    if (value.isNotEmpty()) {
                        collector.emit(value)
                    }
                }
            }

            delegate.collect(nonEmptyCollector)
        }
    }
}
