/*
 * Builds a GadgetLocation from the device params, the user's id and the phone's last location,
 * then fetches this device's records for the user using a timestamp one day back. If there are
 * none, the new record is saved. If the first record is unsynced and has no location, a copy with
 * the current location is saved. Otherwise nothing is written, and any save failure ends the call
 * as Left.
 */
package app.calllog.sync

import arrow.core.Either
import arrow.core.continuations.either
import app.device.getModelName
import app.error2.Failure
import app.boat.BoatFirmwareCPUId
import app.location5.LocationSource
import app.result.Result
import app.result.getOrElse
import domain.DeviceRepository
import location.domain.GadgetLocation
import app.agreement2.AgreementStatus
import java.time.OffsetDateTime

class CallLogSync(
    private val repository: DeviceRepository,
    private val userRepository: AgreementStatus,
    private val phoneLocationProvider: LocationSource,
) : DeviceParams {

    override suspend fun invoke(params: DeviceParams.Params): Either<Failure, Unit> = either {
        // Any exception while building the record ends the call with ModelErrorMapper.mapModel(params).
        val ownSync = Either.catch {
            GadgetLocation(
                id = 0,
                mac = params.macAddress,
                mcu = params.mcuId,
                model = params.model.getModelName(),
                userId = userRepository.result.id,
                time = OffsetDateTime.now(),
                location = phoneLocationProvider.lastLocation,
                cpuId = BoatFirmwareCPUId(params.cpuId).takeIf {
                    // A CPU id equal to BoatFirmwareCPUId.four is stored as null instead of its
                    // value.
                    it != BoatFirmwareCPUId.four
                }?.cpuId,
                synced = false,
            )
        }.mapLeft { ModelErrorMapper.mapModel(params) }
            .bind()
        // A failed lookup counts as no records, so it leads to saving a new record.
        val gadgetLocations =
            repository.getRecordsBetween(
                ownSync.mac,
                ownSync.userId,
                OffsetDateTime.now().minusDays(1).toInstant().toEpochMilli()
            ).getOrElse { emptyList() }
        // Only the first returned record is checked, and any others are ignored.
        val sync = gadgetLocations.firstOrNull()
        if (sync != null) {
            // A record that is already synced is left unchanged.
            if (sync.synced) Unit
            else {
                // An existing record without a location gets the current one
                if (sync.location == null) {
                    val copy = sync.copy(
                        location = ownSync.location
                    )
                    repository.saveRecord(copy).asEither().bind()
                    Unit
                } else {
                    Unit
                }
            }
        } else {
            repository.saveRecord(ownSync).asEither().bind()
            Unit
        }
    }
}

/**
 * Turns Result into Either so that saveRecord outcomes can be bound, and a Failure's value becomes
 * the Left.
 */
private fun Result<Unit>.asEither(): Either<Failure, Unit> = when (this) {
    is Result.Success -> Either.Right(value)
    is Result.Failure -> Either.Left(value)
}
