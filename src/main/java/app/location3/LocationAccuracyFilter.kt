/*
 * Accepts only locations that report an accuracy of 80 or less.
 */
package app.location3

import android.location.Location

class LocationAccuracyFilter : LocationFilter {
    override fun matches(location: Location): Boolean {
        return location.hasAccuracy() && location.accuracy <= 80
    }

    companion object
}
