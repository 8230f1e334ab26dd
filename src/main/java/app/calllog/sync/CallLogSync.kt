package app.calllog.sync

import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.merge
import device.getModelName
import app.error2.Failure
import app.boat.BoatFirmwareCPUId
import app.location5.LocationSource
import model.GadgetLocation
import repository.DeviceRepository
import app.agreement2.AgreementStatus
import java.time.OffsetDateTime

class CallLogSync(
    private val repository: DeviceRepository,
    private val userRepository: AgreementStatus,
    private val phoneLocationProvider: LocationSource,
) : DeviceParams {

    override suspend fun invoke(params: DeviceParams.Params): Either<Failure, Unit> = either {
        // Any exception while building the record ends the call with failureFor(params).
        val ownSync = Either.catch {
            GadgetLocation(
                macAddress = params.macAddress,
                mcuId = params.mcuId,
                model = getModelName(params.model),
                celltowerId = userRepository.result.toMillis(),
                time = OffsetDateTime.now(),
                location = phoneLocationProvider.lastLocation,
                cpuId = BoatFirmwareCPUId(params.cpuId).takeIf {
                    // A V4 CPU id is stored as null.
                    it != BoatFirmwareCPUId.V4
                }?.cpuId
            )
        }.mapLeft { failureFor(params) }
            .bind()
        // A failed lookup counts as no records, so a new record is created rather than failing the
        // sync.
        val gadgetLocations =
            repository.fetchSince(
                ownSync.macAddress,
                ownSync.celltowerId,
                OffsetDateTime.now().minusDays(1).toInstant().toEpochMilli()
            ).mapLeft { emptyList<GadgetLocation>() }.merge()
        // Only the first record from the last day is checked, and a synced one is left as is.
        val sync = gadgetLocations.firstOrNull()
        if (sync != null) {
            if (sync.isSynced) Unit
            else {
                // An existing record without a location gets the current one
                if (sync.location == null) {
                    val copy = sync.copy(
                        location = ownSync.location
                    )
                    repository.update(copy).bind()
                    Unit
                } else {
                    Unit
                }
            }
        } else {
            // With no record in the last day, the new record is stored.
            repository.create(ownSync).bind()
            Unit
        }
    }
}
