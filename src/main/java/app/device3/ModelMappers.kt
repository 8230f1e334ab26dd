/*
 * Maps between stored database entities and the sonar domain records, in both directions for
 * bathymetry and device metadata and in one direction for the other record types. Most mappers
 * copy same-named fields one to one. Metadata is the exception: it is kept as key-value rows, and
 * toKeyValues and toDeviceInfo are inverses that must agree on key names and on how each value is
 * turned into text. Mappers that build an entity pass null as the first constructor argument and
 * set every other field by name.
 */
package app.device3

import app.database2.ActionCodec
import app.display2.MapTypeMapper
import app.entity.BathymetryDataEntity
import app.entity.BoatPathEntity
import app.entity.IntPair
import app.entity.MetaDataEntity
import app.entity.ScanCSVEntity
import app.entity.SettingsLogEntity
import app.entity.SonarDataEntity
import app.math.toEpochMillis
import app.model.ActionData
import device.DeeperModel
import sonar.data.BathymetryEntry
import sonar.data.BoatPathEntry
import sonar.data.CompressionEntry
import sonar.data.Metadata
import sonar.data.ScanCsvEntry
import sonar.data.Params
import sonar.data.SonarEntry
import java.time.LocalDateTime

// BathymetryDataEntity <-> BathymetryEntry
fun BathymetryDataEntity.toDomainConfig() =
    BathymetryEntry(
        time = time,
        latitude = latitude,
        longitude = longitude,
        userLatitude = userLatitude,
        userLongitude = userLongitude,
        accuracy = accuracy,
        depth = depth,
        weedHeight = weedHeight,
        fish = fish,
        frequency = frequency
    )

fun BathymetryEntry.toEntityConfig() =
    BathymetryDataEntity(
        null,
        time = time,
        latitude = latitude,
        longitude = longitude,
        userLatitude = userLatitude,
        userLongitude = userLongitude,
        accuracy = accuracy,
        depth = depth,
        weedHeight = weedHeight,
        fish = fish,
        frequency = frequency
    )

// BoatPathEntity -> BoatPathEntry
fun BoatPathEntity.toDomainSummary() =
    BoatPathEntry(
        time = time,
        latitude = latitude,
        longitude = longitude
    )

// CompressionEntry -> IntPair
fun CompressionEntry.toDomainPair(): IntPair =
    IntPair(index, value)

// ----- Metadata mapping -----

internal fun List<MetaDataEntity>.toDeviceInfo(): Metadata? {
    // Lookups by key, not position. Return null on any missing required field.
    val byKey = associate { it.key to it.value }

    // Rows are matched by key, so their order does not matter; `associate` keeps the last row when
    // a key repeats. A missing required key ends the function with null rather than a partly
    // filled Metadata.
    val version = byKey["version"] ?: return null
    val createdBy = byKey["createdBy"] ?: return null
    val deviceId = byKey["deviceId"] ?: return null
    // Only a missing key gives null here; text that is present but not numeric makes toLong throw.
    // For example, "42" becomes 42L and "abc" throws.
    val userId = byKey["userId"]?.toLong() ?: return null
    // The mode is stored as its ordinal in text form. A missing key, or a null result from
    // fromOrdinal, makes the whole function return null; non-numeric text throws from toInt.
    val scanMode = byKey["scanMode"]
        ?.toInt()
        ?.let(MapTypeMapper::fromOrdinal)
        ?: return null
    // These four device fields are required as well, and an empty string counts as present.
    val deeperMcu = byKey["deeperMcu"] ?: return null
    val deeperMac = byKey["deeperMac"] ?: return null
    val deeperHw = byKey["deeperHw"] ?: return null
    val deeperFw = byKey["deeperFw"] ?: return null
    // The model is optional. A missing key, or a null result from fromCode, falls back to a fixed
    // default constant, while non-numeric text still throws.
    val deeperModel = byKey["deeperModel"]?.toInt()?.let { DeeperModel.fromCode(it) } ?: DeeperModel.DEEPER_PRO_PLUS
    // The boat fields default to "". This matches toKeyValues, which writes no row for an empty
    // boat field, so an empty value is stored as an absent row and read back as "".
    val boatMcu = byKey["boatMcu"] ?: ""
    val boatMac = byKey["boatMac"] ?: ""
    val boatHw = byKey["boatHw"] ?: ""
    val boatFw = byKey["boatFw"] ?: ""

    return Metadata(
        version = version,
        createdBy = createdBy,
        deviceId = deviceId,
        userId = userId,
        scanMode = scanMode,
        deeperMcu = deeperMcu,
        deeperMac = deeperMac,
        deeperHw = deeperHw,
        deeperFw = deeperFw,
        sonarModel = deeperModel,
        boatMcu = boatMcu,
        boatMac = boatMac,
        boatHw = boatHw,
        boatFw = boatFw
    )
}

/**
 * Always writes the ten required rows, plus up to four boat rows: takeIf yields null for an empty
 * boat value, and listOfNotNull drops it. scanMode is written as its ordinal and the model as its
 * code, which are the forms toDeviceInfo parses back.
 */
internal fun Metadata.toKeyValues(): List<MetaDataEntity> = listOfNotNull(
    MetaDataEntity("version", version),
    MetaDataEntity("createdBy", createdBy),
    MetaDataEntity("deviceId", deviceId),
    MetaDataEntity("userId", userId.toString()),
    MetaDataEntity("scanMode", MapTypeMapper.toOrdinal(scanMode).toString()),
    MetaDataEntity("deeperMcu", deeperMcu),
    MetaDataEntity("deeperMac", deeperMac),
    MetaDataEntity("deeperHw", deeperHw),
    MetaDataEntity("deeperFw", deeperFw),
    MetaDataEntity("deeperModel", sonarModel.code.toString()),
    MetaDataEntity("boatMcu", boatMcu).takeIf { boatMcu.isNotEmpty() },
    MetaDataEntity("boatMac", boatMac).takeIf { boatMac.isNotEmpty() },
    MetaDataEntity("boatHw", boatHw).takeIf { boatHw.isNotEmpty() },
    MetaDataEntity("boatFw", boatFw).takeIf { boatFw.isNotEmpty() }
)

// ScanCSVEntity -> ScanCsvEntry
internal fun ScanCSVEntity.toDomainRecord() =
    ScanCsvEntry(
        time = time,
        latitude = latitude,
        longitude = longitude,
        depth = depth,
        temperature = temperature
    )

// Params (a settings change) -> SettingsLogEntity
internal fun Params.toEntityRecord(): SettingsLogEntity =
    SettingsLogEntity(
        null,
        key = key,
        fromValue = fromValue,
        toValue = toValue,
        time = toEpochMillis(LocalDateTime.now())
    )

// ----- SonarEntry mapping -----

internal fun SonarEntry.toEntityFrame(): SonarDataEntity {
    // Each fish becomes an ActionData with action set to the fish's size and value set to its
    // depth in meters, and ActionCodec encodes the list into a single field. A null fishes list
    // passes null to encode.
    return SonarDataEntity(
        null,
        time = time,
        data = data,
        algorithm = algorithm,
        colorMatrix = colorMatrix,
        gain = gain,
        depth = depth,
        temperature = temperature,
        fishes = ActionCodec.INSTANCE.encode(
            fishes?.map { ActionData(action = it.size, value = it.depthInMeters) }
        ),
        weedHeight = weedHeight
    )
}
