/*
 * Converts location records between the model, the database entity, the domain GadgetLocation and
 * the upload body item. The model sits at the centre: the entity and the domain each convert to
 * and from it, and only the model is turned into a post body item.
 */
package location.mapping

import android.location.Location
import eu.eldenia.features.report.data.api.DeeperLocationPostBodyItem
import eu.eldenia.features.report.data.database.WeltaZaRecordEntity
import eu.eldenia.features.report.data.model.WeltaZaRecordModel
import location.domain.GadgetLocation
import java.time.Instant
import java.time.ZoneId

/**
 * Reads the epoch-millisecond timestamp in the device's default time zone. A Location is built
 * only when both latitude and longitude are present; otherwise the location is null.
 */
internal fun WeltaZaRecordModel.toDomain(): GadgetLocation = GadgetLocation(
    id = id,
    mac = mac,
    mcu = mcu,
    model = model,
    userId = userId,
    time = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
        .toOffsetDateTime(),
    location = if (latitude != null && longitude != null) {
        Location("").apply {
            // The null check just above guards both of these assertions.
            this.latitude = this@toDomain.latitude!!
            this.longitude = this@toDomain.longitude!!
        }
    } else {
        null
    },
    cpuId = cpuId,
    synced = isSynced
)

internal fun WeltaZaRecordModel.toEntity(): WeltaZaRecordEntity = WeltaZaRecordEntity(
    id = id,
    mac = mac,
    mcu = mcu,
    timestamp = timestamp,
    latitude = latitude,
    longitude = longitude,
    userId = userId,
    model = model,
    cpuId = cpuId,
    isSynced = isSynced
)

internal fun WeltaZaRecordEntity.toModelFromEntity(): WeltaZaRecordModel = WeltaZaRecordModel(
    id = id,
    mac = mac,
    mcu = mcu,
    timestamp = timestamp,
    latitude = latitude,
    longitude = longitude,
    userId = userId,
    model = model,
    cpuId = cpuId,
    isSynced = isSynced
)

internal fun GadgetLocation.toModelFromDomain(): WeltaZaRecordModel = WeltaZaRecordModel(
    id = id,
    mac = mac,
    mcu = mcu,
    timestamp = time.toInstant().toEpochMilli(),
    latitude = location?.latitude,
    longitude = location?.longitude,
    userId = userId,
    model = model,
    cpuId = cpuId,
    isSynced = synced
)

/**
 * Builds the upload item, which has no id, cpuId or isSynced field. For example, model "X" with
 * cpuId 0 gives "X Controller", and any other cpuId gives "X".
 */
internal fun WeltaZaRecordModel.toPostBodyItem(): DeeperLocationPostBodyItem = DeeperLocationPostBodyItem(
    mac = mac,
    mcu = mcu,
    // Model name, followed by "Controller" when the CPU id is 0
    model = listOf(model, if (cpuId == 0) "Controller" else null).filterNotNull().joinToString(" "),
    longitude = longitude,
    latitude = latitude,
    // A user id of -1 is sent as no user
    userId = if (userId == -1L) null else userId,
    timestamp = timestamp
)
