/*
 * Converts locations between LocationModel and LocationEntity in both directions.
 */
package app.entity

import app.quadadex.LocationModel

internal fun LocationModel.toEntity(): LocationEntity {
    return LocationEntity(locationId, latitude, longitude)
}

internal fun LocationEntity.toGeoLocation(): LocationModel {
    // Any null field yields LocationModel.EMPTY rather than a partial model.
    return if (id != null && latitude != null && longitude != null)
        LocationModel(id, latitude, longitude) else LocationModel.EMPTY
}
