/*
 * Computes the Moon's elevation in degrees for an instant and an observer's position using
 * trigonometric series. moonElevation calls the stateless helpers in a fixed chain: Julian date
 * and centuries, then four fundamental angles, then perturbed ecliptic longitude and latitude.
 * Those are rotated by the obliquity into equatorial coordinates, and declination, right ascension
 * and sidereal time then give an altitude minus parallax. Units change along the way: fundamental
 * angles and ecliptic coordinates are radians, right ascension is hours, and sidereal time,
 * declination and altitude are degrees.
 */
@file:JvmName("MoonCardPointsKt")

package eu.eldenia.app.feature.lakecard.presentation.utils

import java.time.OffsetDateTime
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Latitude and longitude are degrees; julianDate moves the instant to UTC, so the offset carried
 * by offsetDateTime does not change the result.
 */
fun moonElevation(offsetDateTime: OffsetDateTime, latitude: Double, longitude: Double): Double {

    // Precompute values
    val julianDate = julianDate(offsetDateTime)
    val julianCenturies = T(julianDate)
    val localSiderealTime = julianDate.lunarLST(longitude, julianCenturies)
    val meanLongitude = julianCenturies.meanLongitude()
    val meanElongation = julianCenturies.meanElongation()
    val sunMeanAnomaly = julianCenturies.sunMeanAnomaly()
    val argumentOfLatitude = julianCenturies.argumentOfLatitude()
    // Unlike the four angles above, this is a fraction of a revolution, not radians;
    // lunarLongitude converts it.
    val meanLongitudeDegrees = julianCenturies.meanLongitudeDegrees()

    val longitudePerturbation =
        longitudePerturbation(meanLongitude, meanElongation, sunMeanAnomaly, argumentOfLatitude)
    // Here the perturbation is divided by 206264.8062 and added to a radian angle; lunarLongitude
    // divides it by 1296000 and adds it to revolutions.
    val trueArgumentOfLatitude = argumentOfLatitude.trueArgumentOfLatitude(
        longitudePerturbation,
        sunMeanAnomaly
    )
    // Built from the unperturbed argument, while moonLatitude uses the perturbed one.
    val reducedArgument = argumentOfLatitude.reducedArgument(meanElongation)
    val latitudePerturbation = latitudePerturbation(
        reducedArgument,
        meanLongitude,
        sunMeanAnomaly,
        argumentOfLatitude
    )

    // Ecliptic coordinates
    val lunarLongitude = meanLongitudeDegrees.lunarLongitude(longitudePerturbation)
    val lunarLatitude = trueArgumentOfLatitude.moonLatitude(latitudePerturbation)

    val eclipticX = eclipticX(lunarLatitude, lunarLongitude)
    val eclipticY = eclipticY(lunarLatitude, lunarLongitude)
    val eclipticZ = eclipticZ(lunarLatitude)

    // Convert to equatorial coordinates
    val equatorialY = equatorialY(julianCenturies, eclipticY, eclipticZ)
    val equatorialZ = equatorialZ(julianCenturies, eclipticY, eclipticZ)
    // Equals cos(declination): the declination is within ±90°, so the non-negative root applies.
    val cosineFromSine = equatorialZ.cosineFromSine()

    // Moon position calculations
    val declination = declination(equatorialZ, cosineFromSine)
    // eclipticX doubles as equatorial X because rotating about the X axis leaves that component
    // unchanged.
    val rightAscension = rightAscension(eclipticX, equatorialY, cosineFromSine)
    val localHourAngle = localSiderealTime.localHourAngle(rightAscension)
    val equatorialHorizontalParallax =
        julianDate.equatorialHorizontalParallax(meanLongitude, meanElongation, sunMeanAnomaly)

    // Calculate moon elevation
    val moonElevation = altitude(latitude, declination, localHourAngle)
    return moonElevation - parallaxCorrection(latitude, moonElevation, equatorialHorizontalParallax)
}

// Calculate parallax correction for moon elevation
private fun parallaxCorrection(
    latitude: Double,
    moonElevation: Double,
    equatorialHorizontalParallax: Double
): Double {
    // The latitude factor is 1.0000035 at the equator and 0.9966507 at a pole; the cos(elevation)
    // factor makes the correction zero at the zenith.
    val parallaxCorrection = asin(
        (0.9983271 + 0.0016764 * cos(2 * latitude.toRadians)) *
                cos(moonElevation.toRadians) *
                sin(equatorialHorizontalParallax.toRadians)
    )
    return parallaxCorrection.toDegrees
}

// Calculate equatorial horizontal parallax
private fun Double.equatorialHorizontalParallax(
    meanLongitude: Double,
    meanElongation: Double,
    sunMeanAnomaly: Double
): Double {
    // t is 1 at Julian date 2415020 and 0.997505 at 2451545; only three terms of hp are multiplied
    // by it.
    val t = 1 - (this - 2415020.0) * 0.002495 / 36525
    val lambda = 0.950724 + 0.051818 * cos(meanLongitude) +
            0.009531 * cos(2 * meanElongation - meanLongitude) +
            0.007843 * cos(2 * meanElongation) +
            0.002824 * cos(2 * meanLongitude) +
            0.000857 * cos(2 * meanElongation + meanLongitude)
    val o = 2 * meanElongation - sunMeanAnomaly
    val r = o - meanLongitude
    val hp = lambda +
            0.000533 * cos(o) * t +
            0.000401 * cos(r) * t +
            0.00032 * cos(meanLongitude - sunMeanAnomaly) * t -
            0.000271 * cos(meanElongation)
    return hp
}

// Calculate lunar local sidereal time (LST)
private fun Double.lunarLST(longitude: Double, julianCenturies: Double): Double {
    val lst = 280.46061837 +
            (360.98564736629) * (this - 2451545) +
            (0.000387933 * (julianCenturies * julianCenturies)) -
            ((julianCenturies * julianCenturies * julianCenturies) / 38710000) +
            longitude
    // Kotlin's % keeps the dividend's sign, so a negative sum stays negative, e.g. −19.54 for
    // longitude −300 at T = 0. Only the hour angle's cosine is used later, so a 360° offset does
    // not change the altitude.
    return lst.fixAngle()
}

// Reduce angle modulo 360 degrees
private fun Double.fixAngle(): Double = this % 360

// Calculate the altitude of the moon
private fun altitude(latitude: Double, declination: Double, localHourAngle: Double): Double {
    val sinElevation =
        sin(latitude.toRadians) * sin(declination.toRadians) +
                cos(latitude.toRadians) * cos(declination.toRadians) * cos(
            localHourAngle.toRadians
        )
    return asin(sinElevation).toDegrees
}

// Calculate the local hour angle of the moon
private fun Double.localHourAngle(rightAscension: Double): Double {
    // Hours times 15 gives degrees: sidereal time 100° and 10 h give −50, which the next line
    // lifts to 310°.
    val localHourAngle = (this - rightAscension * 15)
    return if (localHourAngle > 0) localHourAngle else localHourAngle + 360.0
}

// Calculate the right ascension of the moon (in hours)
private fun rightAscension(eclipticX: Double, eclipticY: Double, cosineFromSine: Double): Double {
    val rightAscension = atan2(eclipticY, eclipticX + cosineFromSine)
    // atan2 against X plus cos(declination) returns half the right ascension angle, within (−π/2,
    // π/2], so 24/π yields hours in (−12, 12]; e.g. y = 1, x = 0 gives π/4, or 6 h.
    val rightAscensionDegrees = 24 * rightAscension / PI
    // Non-positive values gain 24 h, so results lie in (0, 24].
    return if (rightAscensionDegrees > 0) rightAscensionDegrees else 24 + rightAscensionDegrees
}

// Calculate the declination of the moon
private fun declination(equatorialZ: Double, cosineFromSine: Double): Double {
    val declination = atan2(equatorialZ, cosineFromSine)
    return declination.toDegrees
}

// Calculate the cosine of the angle given its sine
private fun Double.cosineFromSine(): Double = sqrt(1 - this.pow(2))

// Calculate ecliptic X coordinate
private fun eclipticX(lunarLatitude: Double, lunarLongitude: Double): Double =
    cos(lunarLatitude) * cos(lunarLongitude)

// Calculate ecliptic Y coordinate
private fun eclipticY(lunarLatitude: Double, lunarLongitude: Double): Double =
    cos(lunarLatitude) * sin(lunarLongitude)

// Calculate ecliptic Z coordinate
private fun eclipticZ(lunarLatitude: Double): Double = sin(lunarLatitude)

// Calculate equatorial Y coordinate
private fun equatorialY(
    julianCenturies: Double,
    eclipticY: Double,
    eclipticZ: Double
): Double =
    cos(obliquityOfEcliptic(julianCenturies).toRadians) * eclipticY -
            sin(obliquityOfEcliptic(julianCenturies).toRadians) * eclipticZ

// Calculate equatorial Z coordinate
private fun equatorialZ(
    julianCenturies: Double,
    eclipticY: Double,
    eclipticZ: Double
): Double =
    sin(obliquityOfEcliptic(julianCenturies).toRadians) * eclipticY +
            cos(obliquityOfEcliptic(julianCenturies).toRadians) * eclipticZ

// Calculate obliquity of the ecliptic
private fun obliquityOfEcliptic(julianCenturies: Double): Double =
    23.4393 - (julianCenturies / 3600.0 * 46.815)

// Calculate mean longitude of the moon
private fun Double.meanLongitude(): Double {
    // Keeps the fractional part of the revolutions and scales it to radians: T = 0.25 gives
    // 331.763 revolutions, leaving 0.763, about 4.794 rad. For negative T, toInt truncates toward
    // zero, so the angle comes out negative, which sine and cosine treat like its positive
    // equivalent.
    val revolutions = 1325.55241 * this + 0.374897
    return (revolutions - revolutions.toInt()) * (2 * PI)
}

// Calculate mean longitude of the moon as a fraction of a full revolution
private fun Double.meanLongitudeDegrees(): Double {
    val revolutions = 1336.855225 * this + 0.606433
    // Returns a fraction in (−1, 1), not degrees; T = 0 gives 0.606433.
    return revolutions - revolutions.toInt()
}

// Calculate the lunar longitude of the moon
private fun Double.lunarLongitude(longitudePerturbation: Double): Double {
    // A perturbation of 22640 adds about 0.01747 revolutions before the fraction is scaled to
    // radians.
    val revolutions = this + longitudePerturbation / 1296000
    return (revolutions - revolutions.toInt()) * (2 * PI)
}

// Calculate the longitude perturbation
private fun longitudePerturbation(
    meanLongitude: Double,
    meanElongation: Double,
    sunMeanAnomaly: Double,
    argumentOfLatitude: Double
): Double {
    // All arguments are radians; the sum takes its scale from the divisor each caller applies.
    return 22640 * sin(meanLongitude) -
            4586 * sin(meanLongitude - 2 * meanElongation) +
            2370 * sin(2 * meanElongation) +
            769 * sin(2 * meanLongitude) -
            668 * sin(sunMeanAnomaly) -
            412 * sin(2 * argumentOfLatitude) -
            212 * sin(2 * meanLongitude - 2 * meanElongation) -
            206 * sin(meanLongitude + sunMeanAnomaly - 2 * meanElongation) +
            192 * sin(meanLongitude + 2 * meanElongation) -
            165 * sin(sunMeanAnomaly - 2 * meanElongation) -
            125 * sin(meanElongation) -
            110 * sin(meanLongitude + sunMeanAnomaly) +
            148 * sin(meanLongitude - sunMeanAnomaly) -
            55 * sin(2 * argumentOfLatitude - 2 * meanElongation)
}

// Calculate the true argument of latitude
private fun Double.trueArgumentOfLatitude(
    longitudePerturbation: Double,
    sunMeanAnomaly: Double
): Double {
    // A perturbation of 22640 with both sine terms at zero shifts the angle by about 0.10976 rad.
    return this + (longitudePerturbation + 412 * sin(2 * this) + 541 * sin(sunMeanAnomaly)) / 206264.8062
}

// Calculate mean elongation of the moon
private fun Double.meanElongation(): Double {
    val revolutions = 1236.853086 * this + 0.827361
    return (revolutions - revolutions.toInt()) * (2 * PI)
}

// Calculate the mean anomaly of the sun
private fun Double.sunMeanAnomaly(): Double {
    // Radians here, unlike the degree-based private sunMeanAnomaly used for the Sun; T = 0 gives
    // about 6.240 rad.
    val revolutions = 99.997361 * this + 0.993133
    return (revolutions - revolutions.toInt()) * (2 * PI)
}

// Calculate the argument of the latitude
private fun Double.argumentOfLatitude(): Double {
    val revolutions = 1342.227825 * this + 0.259086
    return (revolutions - revolutions.toInt()) * (2 * PI)
}

// Calculate the reduced argument
private fun Double.reducedArgument(meanElongation: Double): Double {
    // The result is not reduced to one revolution; only sines of it and of sums with it are taken.
    return this - 2 * meanElongation
}

// Calculate the latitude perturbation
private fun latitudePerturbation(
    reducedArgument: Double,
    meanLongitude: Double,
    sunMeanAnomaly: Double,
    argumentOfLatitude: Double
): Double {
    return -526 * sin(reducedArgument) +
            44 * sin(meanLongitude + reducedArgument) -
            31 * sin(-meanLongitude + reducedArgument) -
            23 * sin(sunMeanAnomaly + reducedArgument) +
            11 * sin(-sunMeanAnomaly + reducedArgument) -
            25 * sin(meanLongitude * -2.0 + argumentOfLatitude) +
            21 * sin(-meanLongitude + argumentOfLatitude)
}

// Calculate the ecliptic latitude of the moon
private fun Double.moonLatitude(latitudePerturbation: Double): Double {
    // With sin = 1 and no perturbation this is 18520 / 206264.8062 ≈ 0.08979 rad, about 5.14°.
    return (18520 * sin(this) + latitudePerturbation) / 206264.8062
}
