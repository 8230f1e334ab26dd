package app.marks.mapping

import app.marks3.isOtherBait
import app.marks3.isOtherTechnique
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * A null baitCode gives FishingBait.getEmpty(). Otherwise a null otherBaitName becomes an empty
 * customValue, so a stored code with no custom name reads back as that code with an empty name.
 */
fun CouchbaseMarkData.ZaldeTro.toBait(): FishingBait = when (baitCode) {
    null -> FishingBait.getEmpty()
    else -> FishingBait(code = baitCode!!, customValue = otherBaitName.orEmpty())
}

/**
 * Mirrors toBait: a null techniqueCode gives the empty technique, and a null otherTechniqueName
 * becomes an empty customValue.
 */
fun CouchbaseMarkData.ZaldeTro.toTechnique(): FishingTechnique = when (techniqueCode) {
    null -> FishingTechnique.getEmpty()
    else -> FishingTechnique(code = techniqueCode!!, customValue = otherTechniqueName.orEmpty())
}

/**
 * Only place-type marks have a place id, which is their code; every other mark kind returns null.
 */
fun MapMark.toPlaceId(): String? = when (this) {
    is MapMark.PlaceType -> code
    else -> null
}

/**
 * SonarMark values are carried in PlaceLocation's id, latitude and longitude, and toCouchbaseData
 * moves them back the same way. Keep both mappings in step.
 */
fun CouchbaseMarkData.toDomainMark(): MapMark = when (this) {
    is CouchbaseMarkData.SavedWeatherPlace -> MapMark.SavedWeatherPlace(locationServicePlaceId)
    is CouchbaseMarkData.MapPlace -> toDomainPlace()
    is CouchbaseMarkData.ZaldeTro -> MapMark.ZaldeTro(
        fishId = fishId,
        length = length,
        weight = weight,
        legacyBait = bait,
        bait = toBait(),
        legacyTechniqueId = technique,
        technique = toTechnique(),
        waterTemperature = waterTemperature,
    )

    is CouchbaseMarkData.SonarMark -> MapMark.PlaceLocation(
        id = timeInScan,
        latitude = depth,
        longitude = temperature,
    )

    is CouchbaseMarkData.WelmeNoHomePoint -> MapMark.HomePoint(
        sessions = sessions.orEmpty(),
        createdManually = createdManually,
    )
}

/**
 * Place2 maps to Place and every other kind maps to the domain kind of the same name.
 * toCouchbasePlace below is the exact inverse, so change both together.
 */
private fun CouchbaseMarkData.MapPlace.toDomainPlace(): MapMark.PlaceType = when (this) {
    is CouchbaseMarkData.MapPlace.Place2 -> MapMark.PlaceType.Place
    is CouchbaseMarkData.MapPlace.FishingSpot -> MapMark.PlaceType.FishingSpot
    is CouchbaseMarkData.MapPlace.Warning -> MapMark.PlaceType.Warning
    is CouchbaseMarkData.MapPlace.Dock -> MapMark.PlaceType.Dock
    is CouchbaseMarkData.MapPlace.Camping -> MapMark.PlaceType.Camping
    is CouchbaseMarkData.MapPlace.Parking -> MapMark.PlaceType.Parking
    is CouchbaseMarkData.MapPlace.Shop -> MapMark.PlaceType.Shop
}

private fun MapMark.PlaceType.toCouchbasePlace(): CouchbaseMarkData.MapPlace = when (this) {
    is MapMark.PlaceType.Place -> CouchbaseMarkData.MapPlace.Place2
    is MapMark.PlaceType.FishingSpot -> CouchbaseMarkData.MapPlace.FishingSpot
    is MapMark.PlaceType.Warning -> CouchbaseMarkData.MapPlace.Warning
    is MapMark.PlaceType.Dock -> CouchbaseMarkData.MapPlace.Dock
    is MapMark.PlaceType.Camping -> CouchbaseMarkData.MapPlace.Camping
    is MapMark.PlaceType.Parking -> CouchbaseMarkData.MapPlace.Parking
    is MapMark.PlaceType.Shop -> CouchbaseMarkData.MapPlace.Shop
}

/**
 * Empty bait and technique codes are stored as null, which toBait and toTechnique read back as the
 * empty value. A custom name is stored only when isOtherBait or isOtherTechnique holds and the
 * trimmed text is not empty. For example, customValue "  pike lure " on an other bait is stored as
 * "pike lure". Whitespace alone on an other bait is stored as null, and any name on a regular bait
 * is dropped.
 */
fun MapMark.toCouchbaseData(): CouchbaseMarkData = when (this) {
    is MapMark.PlaceType -> toCouchbasePlace()
    is MapMark.ZaldeTro -> CouchbaseMarkData.ZaldeTro(
        fishId = fishId,
        length = length,
        weight = weight,
        bait = legacyBait,
        baitCode = bait.code.takeIf { it.isNotEmpty() },
        otherBaitName = bait.customValue.trim().takeIf { bait.isOtherBait() && it.isNotEmpty() },
        technique = legacyTechniqueId,
        techniqueCode = technique.code.takeIf { it.isNotEmpty() },
        otherTechniqueName = technique.customValue.trim().takeIf { technique.isOtherTechnique() && it.isNotEmpty() },
        waterTemperature = waterTemperature,
    )

    is MapMark.PlaceLocation -> CouchbaseMarkData.SonarMark(
        timeInScan = id,
        depth = latitude,
        temperature = longitude,
    )

    is MapMark.SavedWeatherPlace -> CouchbaseMarkData.SavedWeatherPlace(locationServicePlaceId)

    is MapMark.HomePoint -> CouchbaseMarkData.WelmeNoHomePoint(sessions, createdManually)
}
