/*
 * Adapts mark data sources to the MarksRepository contract. Each one-shot read or write runs on
 * the injected dispatcher, and non-fatal exceptions come back as an Either.Left wrapping an
 * ErrorCauseWrapper. Queries convert stored CouchbaseMark records through toMarks, then may filter
 * them with one of the predicate objects. observeMarks chains two flow wrappers around
 * databaseListener.track. EntryResultFlow turns each id-to-flag map into scan items, and
 * NonEmptyMarksFlow drops empty batches. stopObservingMarks hands its tag to
 * databaseListener.untrack.
 */
package app.marks2

import app.database4.DatabaseListener
import app.database4.ScanListItem
import app.error2.ErrorCauseWrapper
import app.marks.mapping.toCouchbaseMark
import app.marks.mapping.toDomainMark
import app.marks3.Mark
import app.result.Result
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import marks.MarksRepository
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import persistence.marks.MarkLoader
import persistence.marks.MarkRepository2
import persistence.marks.MarkSnapshotSource

internal class MarkRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val marksDataSource: MarkRepository2,
    private val notesDataSource: MarkLoader,
    private val poiDataSource: MarkSnapshotSource,
    private val databaseListener: DatabaseListener,
) : MarksRepository {

    override suspend fun getShareableMarks(): Either<ErrorCauseWrapper, List<Mark>> {
        return getFilteredMarks(ShareableMarkPredicate::isShareable)
    }

    override suspend fun getMark(id: String): Either<ErrorCauseWrapper, Mark> {
        return withContext(dispatcher) {
            try {
                marksDataSource.getMark(id).toDomainMark().right()
            } catch (throwable: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, so only non-fatal failures become a
                // Left.
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    override fun stopObservingMarks(tag: String) {
        databaseListener.untrack(tag)
    }

    override suspend fun saveMark(mark: Mark): Either<ErrorCauseWrapper, Mark> {
        return withContext(dispatcher) {
            try {
                marksDataSource.saveMark(mark.id, mark.toCouchbaseMark()).toDomainMark().right()
            } catch (throwable: Throwable) {
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    override suspend fun delete(id: String): Either<ErrorCauseWrapper, Unit> {
        return withContext(dispatcher) {
            try {
                // A false result is turned into an IllegalStateException so it reaches the same
                // catch and becomes a Left like any thrown failure.
                if (marksDataSource.delete(id)) {
                    Unit.right()
                } else {
                    throw IllegalStateException()
                }
            } catch (throwable: Throwable) {
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    override suspend fun observeMarks(listName: String): Flow<List<Either<ErrorCauseWrapper, ScanListItem?>>> {
        // The listener map is keyed by mark id, and its Boolean marks that entry as deleted.
        val flow = EntryResultFlow(databaseListener.track(listName))
        return NonEmptyMarksFlow(flow)
    }

    override suspend fun updateMark(mark: Mark): Either<ErrorCauseWrapper, Unit> {
        return withContext(dispatcher) {
            try {
                val couchbaseMark = mark.toCouchbaseMark()
                if (marksDataSource.updateMark(couchbaseMark.id, couchbaseMark)) {
                    Unit.right()
                } else {
                    throw IllegalStateException()
                }
            } catch (throwable: Throwable) {
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    override suspend fun getAllMarks(): Either<ErrorCauseWrapper, List<Mark>> {
        return withContext(dispatcher) {
            try {
                // Marks come from the notes source and the POI snapshot, not marksDataSource, with
                // notes first. If either source throws, the whole result is a Left.
                val notesMarks = toMarks(notesDataSource.load())
                val poiMarks = toMarks(poiDataSource.takeSnapshot())
                (notesMarks + poiMarks).right()
            } catch (throwable: Throwable) {
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    /**
     * An always-true predicate returns every convertible mark, and the Either is then folded into
     * the Result type.
     */
    override suspend fun getMarks(): Result<List<Mark>> =
        getFilteredMarks { true }.fold({ Result.Failure(it) }, { Result.Success(it) })

    override suspend fun getPoiMarks(): Either<ErrorCauseWrapper, List<Mark>> {
        return getFilteredMarks(PoiMarkPredicate::isPoi)
    }

    override suspend fun getSpecialMarks(): Either<ErrorCauseWrapper, List<Mark>> {
        return getFilteredMarks(SpecialMarkPredicate::isSpecial)
    }

    /**
     * A true value yields Deleted(key) whatever the lookup returned, although getMark still runs
     * for that key. For example, ("a", true) gives Deleted("a"), while ("b", false) gives null
     * when the lookup fails.
     */
    private suspend fun Map.Entry<String, Boolean>.processEntry(): ScanListItem? {
        val mark = getMark(key).getOrNull()

        return when {
            value -> {
                ScanListItem.Deleted(key)
            }
            mark != null -> {
                ScanListItem.MarkItem(mark = mark)
            }
            else -> {
                null
            }
        }
    }

    /**
     * This is an inner class because its collector calls processEntry, which needs the enclosing
     * repository's getMark.
     */
    private inner class EntryResultFlow(private val flow: Flow<Map<String, Boolean>>) :
        Flow<List<Either<ErrorCauseWrapper, ScanListItem?>>> {
        override suspend fun collect(
            collector: FlowCollector<List<Either<ErrorCauseWrapper, ScanListItem?>>>,
        ) {
            flow.collect(EntryResultCollector(collector))
        }

        private inner class EntryResultCollector(
            private val collector: FlowCollector<List<Either<ErrorCauseWrapper, ScanListItem?>>>,
        ) : FlowCollector<Map<String, Boolean>> {
            override suspend fun emit(value: Map<String, Boolean>) {
                collector.emit(
                    value.entries.map {
                        // A null item becomes a Left, and the filter below then removes every
                        // Left, so entries whose lookup failed simply disappear. For example, a
                        // three-entry map with one failed lookup emits a two-item list.
                        it.processEntry()?.let { result -> Either.Right(result) }
                            ?: Either.Left(ErrorCauseWrapper())
                    }
                        .filter { it.isRight() },
                )
            }
        }
    }

    private class NonEmptyMarksFlow(
        private val flow: Flow<List<Either<ErrorCauseWrapper, ScanListItem?>>>,
    ) : Flow<List<Either<ErrorCauseWrapper, ScanListItem?>>> {
        override suspend fun collect(collector: FlowCollector<List<Either<ErrorCauseWrapper, ScanListItem?>>>) {
            flow.collect(NonEmptyMarksCollector(collector))
        }

        private class NonEmptyMarksCollector(
            private val collector: FlowCollector<List<Either<ErrorCauseWrapper, ScanListItem?>>>,
        ) : FlowCollector<List<Either<ErrorCauseWrapper, ScanListItem?>>> {
            override suspend fun emit(value: List<Either<ErrorCauseWrapper, ScanListItem?>>) {
                // An empty incoming map, or one where every lookup failed, arrives here as an
                // empty list and is never emitted.
                if (value.isNotEmpty()) {
                    collector.emit(value)
                }
            }
        }
    }

    private suspend fun getFilteredMarks(predicate: (Mark) -> Boolean): Either<ErrorCauseWrapper, List<Mark>> {
        return withContext(dispatcher) {
            try {
                // Conversion runs before filtering, so records that cannot be converted are
                // excluded from every predicate's result.
                toMarks(marksDataSource.getAllMarks()).filter(predicate).right()
            } catch (throwable: Throwable) {
                ErrorCauseWrapper(throwable.nonFatalOrThrow()).left()
            }
        }
    }

    /**
     * Records whose conversion throws a non-fatal error are skipped, so the output can be shorter
     * than the input. Fatal errors are rethrown.
     */
    private fun toMarks(marks: Collection<CouchbaseMark>): List<Mark> {
        return marks
            .mapNotNull { mark ->
                runCatching { mark.toDomainMark() }
                    .onFailure { it.nonFatalOrThrow() }
                    .getOrNull()
            }
    }

    private object ShareableMarkPredicate {
        fun isShareable(mark: Mark): Boolean {
            // This is the union of the POI and special predicates, so it accepts either mark data
            // type.
            return mark.markData is MapMark.PlaceType ||
                mark.markData is MapMark.ZaldeTro
        }
    }

    private object PoiMarkPredicate {
        fun isPoi(mark: Mark): Boolean {
            return mark.markData is MapMark.PlaceType
        }
    }

    private object SpecialMarkPredicate {
        fun isSpecial(mark: Mark): Boolean {
            return mark.markData is MapMark.ZaldeTro
        }
    }
}
