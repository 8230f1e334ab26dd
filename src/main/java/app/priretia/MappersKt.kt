/*
 * Converts ice-hole data between the storage entity, the intermediate PrireTiaModel and the domain
 * Immerse. Positive-only fields are nulled on the way to storage and refilled with sentinels on
 * the way back. Conversion from a Track reports failure through Result.
 */
package app.priretia

import app.entity.PrireTiaEntity
import app.geo2.GeoLocation
import app.immerse.Depth
import app.immerse.Immerse
import app.immerse.Track

fun PrireTiaModel.toRecord(): PrireTiaEntity {
    return PrireTiaEntity(
        id = if (id > 0L) id else null,
        startTime = if (startTime > 0L) startTime else null,
        endTime = if (endTime > 0L) endTime else null,
        latitude = latitude,
        longitude = longitude,
        depth = depth,
    )
}

fun PrireTiaModel.toDomainModel(): Immerse {
    return Immerse(
        id = id,
        bounds = LongRange(
            startTime,
            endTime,
        ),
        location = GeoLocation(
            latitude,
            longitude,
        ),
        scale = Depth.of(depth)
    )
}

/**
 * runCatching turns each failed require below into Result.failure carrying
 * IllegalArgumentException, so callers never see a throw from these checks.
 */
fun Track.toPrireTiaModel(): Result<PrireTiaModel> = runCatching {
    require(this is Immerse) {
        "Only Immerse can be mapped to an ice hole model"
    }
    // NaN or infinite coordinates, including NaN from fromRecord sentinels, fail the mapping.
    val isFiniteLatitude = location.latitude.let { !it.isInfinite() && !it.isNaN() }
    require(isFiniteLatitude)
    val isFiniteLongitude = location.longitude.let { !it.isInfinite() && !it.isNaN() }
    require(isFiniteLongitude)
    PrireTiaModel(
        id,
        bounds.first,
        bounds.last,
        location.latitude,
        location.longitude,
        scale.value
    )
}

/**
 * Missing columns get sentinels: id and start MIN_VALUE, end MAX_VALUE, coordinates NaN. A NaN
 * location will later fail toPrireTiaModel.
 */
fun PrireTiaEntity.fromRecord(): PrireTiaModel {
    return PrireTiaModel(
        id ?: Long.MIN_VALUE,
        startTime ?: Long.MIN_VALUE,
        endTime ?: Long.MAX_VALUE,
        latitude ?: Double.NaN,
        longitude ?: Double.NaN,
        depth
    )
}
