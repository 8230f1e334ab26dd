/*
 * Takes gadgets from the repository that belong to no user (userId -1) and assigns them to the
 * given user as new, unsynced records with id 0. It then saves each one and returns Unit, or the
 * first save failure.
 */
package app.auth2

import app.error2.Failure
import app.gadget.DeviceRepository
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.traverseValidated

class GadgetUseCase(
    private val gadgetRepository: DeviceRepository
) : ThreeSupplier {

    suspend fun loadGadgets(
        userId: Long
    ) = either<Failure, Unit> {
        // A userId of -1 means no user, so the call fails at once with a plain Failure and the
        // repository is never touched.
        ensure(userId != -1L) { Failure() }

        // A failed fetch is treated as an empty list, so the result is then Right(Unit) with
        // nothing saved.
        val gadgets = when (val gadgetsFromCloud = gadgetRepository.getGadgets()) {
            is Either.Left -> emptyList()
            is Either.Right -> gadgetsFromCloud.value
        }

        // Every gadget is saved; when any save fails, the first error is reported.
        gadgets
            .filter { it.userId == -1L }
            .map { weltaZa ->
                weltaZa.copy(
                    id = 0,
                    userId = userId,
                    synced = false
                )
            }
            .traverseValidated { gadgetRepository.save(it).toValidatedNel() }
            .toEither()
            .mapLeft { it.head }
            .map { }
            .bind()
    }

    override suspend fun invoke(userId: Long) = loadGadgets(userId)
}
