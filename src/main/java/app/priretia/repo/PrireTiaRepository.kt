/*
 * Implements DataSource by running each operation on the injected dispatcher and turning every
 * non-fatal throwable into a Left CauseWrapper, with success returned as Right. load maps the
 * task's models to domain objects. loadWith, refresh and remove convert a track's items to models
 * through forEachModel and pass each one to delete, update or create respectively. store returns
 * the Long from resume.
 */
package app.priretia.repo

import app.data.database.SuspendTask
import app.error2.CauseWrapper
import app.priretia.PrireTiaModel
import app.priretia.toDomainModel
import app.priretia.toPrireTiaModel
import app.immerse.Track
import app.sync.DataSource
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class PrireTiaRepository(
    private val dispatcher: CoroutineDispatcher,
    private val dataSource: SuspendTask,
) : DataSource {

    override suspend fun load(): Either<CauseWrapper, List<Track>> =
        withContext(dispatcher) {
            try {
                // The whole list from runTask is mapped in order, and an exception thrown by any
                // mapping reaches the catch just as a runTask failure would.
                dataSource.runTask().map(PrireTiaModel::toDomainModel).right()
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal errors, including coroutine cancellation, so only
                // ordinary failures become a Left.
                CauseWrapper(e.nonFatalOrThrow()).left()
            }
        }

    override suspend fun loadWith(
        track: Track,
    ): Either<CauseWrapper, Unit> = withContext(dispatcher) {
        try {
            // An empty track runs no action and still returns Right(Unit).
            forEachModel(track, dataSource::delete)
            Unit.right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun store(): Either<CauseWrapper, Long> = withContext(dispatcher) {
        try {
            dataSource.resume().right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun refresh(track: Track): Either<CauseWrapper, Unit> = withContext(dispatcher) {
        try {
            forEachModel(track, dataSource::update)
            Unit.right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun remove(track: Track): Either<CauseWrapper, Unit> = withContext(dispatcher) {
        try {
            forEachModel(track, dataSource::create)
            Unit.right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    fun toSequence(items: Track): Sequence<Track> {
        // Copying keeps the returned sequence unaffected by later changes to the track passed in.
        val collection = ArrayList<Track>()
        // Each element iterated from the track is itself a Track, and each is converted separately
        // later in forEachModel.
        for (item in items) {
            collection.add(item)
        }
        return collection.asSequence()
    }

    private suspend fun forEachModel(
        items: Track,
        action: suspend (PrireTiaModel) -> Unit,
    ) {
        // A single item that fails to convert aborts the whole batch by rethrowing its error.
        val models = toSequence(items)
            .map { item -> item.toPrireTiaModel().getOrThrow() }
            .toList()
        // toList finishes converting every item before any action runs, so a bad item means
        // nothing is written; an action failing midway leaves the earlier models already
        // processed.
        for (model in models) {
            action(model)
        }
    }
}
