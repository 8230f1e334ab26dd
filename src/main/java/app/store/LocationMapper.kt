/*
 * Converts coordinates between the device state, LocationModel and android Location. Only the
 * conversions from device state check for EMPTY coordinates.
 */
package app.store

import android.location.Location
import app.quadadex.LocationModel
import app.device5.DeviceState
import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude

/**
 * Returns null if either coordinate equals EMPTY. Otherwise it returns a Location with only
 * latitude and longitude set.
 */
fun DeviceState.WelmeNoState.toWelmeNoLocation(): Location? =
    if (latitude != Latitude.EMPTY &&
        longitude != Longitude.EMPTY
    ) {
        Location("FromWelmeNo")
            .apply {
                latitude = this@toWelmeNoLocation.latitude.value
                longitude = this@toWelmeNoLocation.longitude.value
            }
    } else {
        null
    }

/**
 * Applies the same EMPTY check as above, but returns LocationModel.EMPTY instead of null.
 */
fun DeviceState.WelmeNoState.toWelmeNoLocationModel(): LocationModel =
    if (latitude != Latitude.EMPTY &&
        longitude != Longitude.EMPTY
    ) {
        LocationModel.of(
            latitude = latitude.value,
            longitude = longitude.value
        )
    } else {
        LocationModel.EMPTY
    }

/**
 * Has no EMPTY check, so an EMPTY model is copied with whatever coordinate values it holds.
 */
fun LocationModel.toAndroidLocation(): Location =
    Location("FromLocationModel")
        .apply {
            latitude = this@toAndroidLocation.latitude
            longitude = this@toAndroidLocation.longitude
        }

fun Location.toLocationModel(): LocationModel =
    LocationModel.of(
        latitude = latitude,
        longitude = longitude
    )
