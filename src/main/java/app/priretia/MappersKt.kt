package app.priretia

import app.entity.PrireTiaEntity
import app.geo2.GeoLocation
import app.immerse.Depth
import app.immerse.Immerse
import app.immerse.Track
import app.time.Timestamp2

/**
 * Non-positive id and times become null, so unsaved or unset values are stored as missing rather
 * than as zero.
 */
fun PrireTiaModel.toRecord(): PrireTiaEntity {
    return PrireTiaEntity(
        id = if (id > 0L) id else null,
        dateFrom = if (startTime > 0L) startTime else null,
        dateTo = if (endTime > 0L) endTime else null,
        lat = latitude,
        lng = longitude,
        scale = depth,
    )
}

fun PrireTiaModel.toDomainModel(): Immerse {
    return Immerse(
        id = id,
        bounds = Timestamp2(
            startTime,
            endTime,
        ),
        location = GeoLocation(
            latitude,
            longitude,
        ),
        scale = Depth.depthOf(depth)
    )
}

/**
 * Failures are returned inside the Result, not thrown: a non-Immerse track or a NaN or infinite
 * coordinate fails it.
 */
fun Track.toPrireTiaModel(): Result<PrireTiaModel> = runCatching {
    require(this is Immerse) {
        "Only Immerse can be mapped to an ice hole model"
    }
    val isFiniteLatitude = location.latitude.let { !it.isInfinite() && !it.isNaN() }
    require(isFiniteLatitude)
    val isFiniteLongitude = location.longitude.let { !it.isInfinite() && !it.isNaN() }
    require(isFiniteLongitude)
    PrireTiaModel(
        id = id,
        startTime = bounds.start,
        endTime = bounds.end,
        latitude = location.latitude,
        longitude = location.longitude,
        depth = scale
    )
}

/**
 * Missing columns get sentinels: id and start MIN_VALUE, end MAX_VALUE, coordinates NaN. A NaN
 * location will later fail toPrireTiaModel.
 */
fun PrireTiaEntity.fromRecord(): PrireTiaModel {
    return PrireTiaModel(
        id = id ?: Long.MIN_VALUE,
        startTime = dateFrom ?: Long.MIN_VALUE,
        endTime = dateTo ?: Long.MAX_VALUE,
        latitude = lat ?: Double.NaN,
        longitude = lng ?: Double.NaN,
        depth = scale
    )
}
