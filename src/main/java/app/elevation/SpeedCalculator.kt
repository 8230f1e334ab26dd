/*
 * Turns a stream of locations into a smoothed speed value. Each elevationAt call pairs the new
 * location with the previous one as a sample and pushes it to the front of a deque capped at seven
 * entries. It then averages the samples, dropping the single highest once there are three or more.
 * Samples and averages under the minimum speed count as zero.
 */
package app.elevation

import android.util.Pair
import app.geo2.GeoLocation
import logging.Logger
import app.render.NumberUtils
import java.util.ArrayDeque

class SpeedCalculator : ElevationSource {
    override fun elevationAt(location: GeoLocation): Float {
        addLocation(location)
        val speed = calculateSpeed()
        // The caller gets the normalized speed reduced modulo 100, so a non-negative normalized
        // value always ends up below 100.
        return NumberUtils.normalize(speed) % 100
    }

    private val speedSamples = ArrayDeque<SpeedSample>(MAX_SAMPLES - 1)

    /**
     * Null until the first call, so that call only records the location and adds no sample.
     */
    private var lastLocation: GeoLocation? = null


    private fun calculateSpeed(): Float {
        var highestSpeed = 0f

        var speedSum = 0f
        var amount = 0
        for (sample in speedSamples) {
            val speedFromSample = sample.speed
            speedSum += speedFromSample
            amount += 1

            if (speedFromSample > highestSpeed) {
                highestSpeed = speedFromSample
            }

        }

        // An empty deque, as on the very first call, yields 0 and avoids a division by zero.
        if (amount == 0) return 0f
        // Dropping the highest sample trims one spike: speeds 1, 2 and 6 give (9 - 6) / 2 = 1.5
        // instead of 3.
        if (amount >= 3) {
            speedSum -= highestSpeed
            amount -= 1
        }

        val speed = speedSum / amount
        // speed filtering, ignore sped that is too low
        if (speed < MIN_SPEED_TO_REGISTER) {
            Logger.instance.log("SpeedCalculation is below threshold")
            return 0f
        }


        return speed
    }

    private fun addLocation(location: GeoLocation) {
        lastLocation?.apply {
            val newSample = SpeedSample(this, location)
            val speed = newSample.speed

            // Makes room before adding so the deque never holds more than seven samples; the
            // newest sits first, so removeLast drops the oldest.
            if (speedSamples.size >= MAX_SAMPLES - 1) {
                speedSamples.removeLast()
                if (speedSamples.size >= MAX_SAMPLES - 1) {
                    speedSamples.removeLast()
                }
            }

            // speed filtering, ignore sped that is too low
            if (speed < MIN_SPEED_TO_REGISTER) {
                // Zeroing the distance also clears the cached speed, so this sample adds 0 to
                // later averages; the log line below still shows the unfiltered value.
                newSample.distance = 0f
            }

            Logger.instance.log("Adding speed:%s", speed * 3.6f)
            speedSamples.addFirst(newSample)
        }

        lastLocation = location
    }

    companion object {
        private const val MAX_SAMPLES = 8
        private const val MIN_SPEED_TO_REGISTER = 0.61111116f
    }

    /**
     * first is the earlier location and second the newer one, so timeDelta is positive when
     * timestamps increase.
     */
    internal class SpeedSample(firstLocation: GeoLocation, secondLocation: GeoLocation) : Pair<GeoLocation, GeoLocation>(firstLocation, secondLocation) {

        // values are computed on first access and cached
        private var cachedDistance: Float? = null
        private var cachedTimeDelta: Long? = null
        private var cachedSpeed: Float? = null

        var distance: Float
            get() {
                if (cachedDistance == null) {
                    cachedDistance = first.distanceToLocation(second).toFloat()
                }
                return cachedDistance!!
            }
            set(value) {
                cachedDistance = value
                // Speed is derived from distance, so its cache must be dropped whenever distance
                // is overwritten.
                cachedSpeed = null
            }
        val timeDelta: Long
            get() {
                if (cachedTimeDelta == null) {
                    cachedTimeDelta = second.timestamp - first.timestamp
                }
                return cachedTimeDelta!!
            }
        val speed: Float
            get() {
                if (cachedSpeed == null) {
                    // Distance per thousand timestamp units: a distance of 10 over a delta of 2000
                    // gives 5. Equal timestamps give 0 instead of dividing by zero.
                    cachedSpeed = if (timeDelta == 0L) 0f else (distance / (timeDelta / 1000f))
                }
                return cachedSpeed!!
            }

    }
}
