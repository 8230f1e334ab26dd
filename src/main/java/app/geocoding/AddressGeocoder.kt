/*
 * Reverse-geocodes a Location through the Android Geocoder and exposes two strings from the
 * result. formatLatitude returns the address's country code. formatLongitude returns a place
 * label. Each formatter call does its own lookup, so calling both queries the geocoder twice.
 * Lookup failures are logged and become null.
 */
package app.geocoding

import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.location2.LocationFormatter
import logging.Logger

class AddressGeocoder(private val geocoder: Geocoder) : LocationFormatter {
    override fun formatLatitude(location: Location): String? {
        return lookupAddress(location)?.countryCode
    }

    override fun formatLongitude(location: Location): String? {
        val address = lookupAddress(location)
        // maxAddressLineIndex is -1 when the address has no lines, so such addresses skip
        // formatting and give null.
        val place = address?.takeIf { it.maxAddressLineIndex != -1 }?.let(::formatLocality)
        // A blank label, such as an empty locality, is reported as null rather than "".
        return if (!place.isNullOrBlank()) {
            place
        } else {
            null
        }
    }

    private fun formatLocality(address: Address): String? {
        // Branches run most specific first. Locality wins outright. Otherwise subAdminArea "X"
        // with adminArea "Y" gives "X, Y", adminArea alone gives "Y", and with neither the first
        // address line is used. A subAdminArea without an adminArea falls to null.
        return when {
            address.locality != null -> {
                address.locality
            }

            address.adminArea != null
                    && address.subAdminArea != null
                    && address.locality == null -> {
                "${address.subAdminArea}, ${address.adminArea}"
            }

            address.adminArea != null
                    && address.subAdminArea == null
                    && address.locality == null -> {
                address.adminArea
            }

            address.adminArea == null
                    && address.subAdminArea == null
                    && address.locality == null -> {
                address.getAddressLine(0)
            }

            else -> {
                null
            }
        }
    }

    private fun lookupAddress(location: Location): Address? {
        try {
            // At most one result is requested. If more came back, single() would throw and the
            // catch would turn that into null.
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            ) ?: emptyList()
            if (!addresses.isEmpty()) {
                return addresses.single()
            }
        } catch (err: Exception) {
            Logger.log("AddressProvider getAddress failed with: $err")
            return null
        }
        return null
    }
}
