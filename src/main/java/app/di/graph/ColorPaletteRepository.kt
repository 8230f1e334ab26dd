/*
 * Serves color palettes from two sources: a read-only in-memory set of default palettes and a
 * persisted store of user palettes. Every operation runs on the injected dispatcher and returns
 * Either, turning non-fatal exceptions into a Failure rather than throwing. Palettes read from
 * memory are marked non-editable, and those from the store are editable. observeDefaultPalettes
 * reloads both sources on each database change and emits the defaults followed by the custom
 * palettes.
 */
package app.di.graph

import app.database4.DatabaseListener
import app.error2.CauseWrapper
import app.error2.Failure
import logging.Logger
import app.mapstyle.ColorPalette
import app.palette.PaletteRemoteDataSource
import app.palette.PaletteRepository
import app.palette2.toCouchbasePalette
import app.palette2.toDomain
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class ColorPaletteRepository(
    private val dispatcher: CoroutineDispatcher,
    private val inMemoryDataSource: PaletteRepository,
    private val persistenceDataSource: PaletteRemoteDataSource,
    private val databaseListener: DatabaseListener
) : app.repository.ColorPaletteRepository {

    /**
     * A load error never ends the flow: the failing source is logged and contributes an empty
     * list. For example, if defaults fail and three custom palettes load, the emission holds just
     * those three. mapLatest cancels a reload still running when a newer change arrives.
     */
    override suspend fun observeDefaultPalettes(): Flow<List<ColorPalette>> {
        return databaseListener
            .changeFlow()
            // Emit once up front so palettes are loaded before the first database change.
            .onStart { emit(Unit) }
            .mapLatest {
                val getDefaultPalettes = loadDefaultPalettes()
                when (getDefaultPalettes) {
                    is Either.Left -> Logger.log("getDefaultColorPalettes failure: ${getDefaultPalettes.value}")
                    is Either.Right -> Unit
                }
                val getCustomPalettes = loadCustomPalettes()
                when (getCustomPalettes) {
                    is Either.Left -> {
                        val failure = getCustomPalettes.value
                        Logger.log("getCustomColorPalettes failure: $failure. Details: ${failure.cause}")
                    }
                    is Either.Right -> Unit
                }
                getDefaultPalettes.getOrNull().orEmpty() + getCustomPalettes.getOrNull().orEmpty()
            }
    }

    override suspend fun savePalette(palette: ColorPalette): Either<Failure, Unit> =
        withContext(dispatcher) {
            // nonFatalOrThrow rethrows fatal errors and coroutine cancellation instead of wrapping
            // them, so a cancelled caller is not reported as a Failure; every method below follows
            // the same pattern.
            try {
                val couchbasePalette: CouchbaseColorPalette = palette.toCouchbasePalette()
                persistenceDataSource.updatePalette(couchbasePalette)
                Unit.right()
            } catch (e: Throwable) {
                e.nonFatalOrThrow().toFailure().left()
            }
        }

    override suspend fun getPalette(id: String): Either<Failure, ColorPalette> =
        withContext(dispatcher) {
            try {
                // The in-memory source is checked first, so an id found there resolves to a
                // non-editable palette even if the store also holds it. A null from the store
                // raises ColorPaletteNotFoundException, which the catch returns as a Failure.
                val palette: ColorPalette = inMemoryDataSource[id]?.toDomain(editable = false)
                    ?: (persistenceDataSource.fetchPalette(id) ?: throw ColorPaletteNotFoundException())
                        .toDomain(editable = true)
                palette.right()
            } catch (e: Throwable) {
                return@withContext e.nonFatalOrThrow().toFailure().left()
            }
        }

    override suspend fun deletePalette(id: String): Either<Failure, Unit> =
        withContext(dispatcher) {
            try {
                persistenceDataSource.delete(id)
                Unit.right()
            } catch (e: Throwable) {
                e.nonFatalOrThrow().toFailure().left()
            }
        }

    override suspend fun updatePalette(palette: ColorPalette): Either<Failure, Unit> =
        withContext(dispatcher) {
            try {
                val couchbasePalette: CouchbaseColorPalette = palette.toCouchbasePalette()
                persistenceDataSource.savePalette(couchbasePalette)
                Unit.right()
            } catch (e: Throwable) {
                e.nonFatalOrThrow().toFailure().left()
            }
        }

    /**
     * Every catch block here returns its exception wrapped in a CauseWrapper.
     */
    private fun Throwable.toFailure(): Failure = CauseWrapper(this)

    private suspend fun loadCustomPalettes(): Either<Failure, List<ColorPalette>> =
        withContext(dispatcher) {
            try {
                val get: List<CouchbaseColorPalette> = persistenceDataSource.fetchPalettes()
                val toList: List<ColorPalette> = get.map { it.toDomain(editable = true) }
                // Drops persisted palettes whose draleNia has fewer than two entries, so they
                // never reach observers.
                val filter: List<ColorPalette> = toList.filter { it.draleNia.size >= 2 }
                // Ascending by created; sortedBy is stable, so equal created values keep the
                // store's order.
                val sorted: List<ColorPalette> = filter.sortedBy { it.created }
                sorted.right()
            } catch (e: Throwable) {
                e.nonFatalOrThrow().toFailure().left()
            }
        }

    private suspend fun loadDefaultPalettes(): Either<Failure, List<ColorPalette>> =
        withContext(dispatcher) {
            try {
                // Defaults keep getAll's order and, unlike custom palettes, are neither filtered
                // nor sorted.
                val all: List<CouchbaseColorPalette> = inMemoryDataSource.getAll()
                val defaultPalettes: List<ColorPalette> =
                    all.map { it.toDomain(editable = false) }
                defaultPalettes.right()
            } catch (e: Throwable) {
                e.nonFatalOrThrow().toFailure().left()
            }
        }
}
