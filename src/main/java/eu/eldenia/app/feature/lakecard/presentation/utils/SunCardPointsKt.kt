@file:JvmName("SunCardPointsKt")

package eu.eldenia.app.feature.lakecard.presentation.utils

import java.time.OffsetDateTime
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Calculate the sun's elevation based on the given date, location, and time.
 *
 * @param offsetDateTime The date and time in the local time zone.
 * @param latitude The latitude of the location.
 * @param longitude The longitude of the location.
 * @return The sun's elevation in degrees.
 */
fun sunElevation(offsetDateTime: OffsetDateTime, latitude: Double, longitude: Double): Double {

    // Calculate the Julian date and Julian centuries
    val julianDate = julianDate(offsetDateTime)
    val julianCenturies = T(julianDate)

    // Calculate sun's properties
    val sunMeanLongitude = julianCenturies.sunMeanLongitude()
    // This file's private sunMeanAnomaly returns degrees, unlike the radian version in the moon
    // file.
    val sunMeanAnomaly = julianCenturies.sunMeanAnomaly()
    val equationOfCenter = julianCenturies.equationOfCenter(sunMeanAnomaly)
    val trueLongitude = sunMeanLongitude.trueLongitude(equationOfCenter)

    // Calculate equatorial coordinates of the sun
    val eclipticX = eclipticX(trueLongitude)
    // Despite the names, these two values are equatorial y and z. x = cos(longitude) is the same
    // in both frames because the obliquity rotation is about x.
    val eclipticY = julianCenturies.equatorialY(trueLongitude)
    val eclipticZ = julianCenturies.equatorialZ(trueLongitude)

    // Calculate supporting values for elevation
    val cosineFromSine = eclipticZ.cosineFromSine()
    val declination = eclipticZ.declination(cosineFromSine)
    val rightAscension = eclipticX.rightAscension(eclipticY, cosineFromSine)
    val localSiderealTime = julianDate.localSiderealTime(julianCenturies, longitude)
    val hourAngle = rightAscension.hourAngle(localSiderealTime)

    // Calculate the sun's elevation
    val elevationSine = latitude.sineOfElevation(declination, hourAngle)
    // The return adds refraction in degrees: arcminutes from 1.02/tan(h + 10.3/(h + 5.11)),
    // divided by 60. At h = 0 this adds about 0.48°.
    val elevation = elevationSine.elevationFromSine()

    // Correct elevation for atmospheric refraction
    return elevation + (1.02 / (60 * tan((elevation + (10.3 / (elevation + 5.11))).toRadians)))
}

/**
 * Calculate the local sidereal time (LST) for the given Julian date, Julian centuries, and longitude.
 *
 * @param julianCenturies The Julian century value.
 * @param longitude The longitude of the location.
 * @return The local sidereal time in degrees.
 */
private fun Double.localSiderealTime(julianCenturies: Double, longitude: Double): Double {
    // Greenwich sidereal angle in degrees plus east-positive longitude; before J2000 the sum can
    // be negative.
    val localSiderealTime = 280.46061837 +
            (360.98564736629 * (this - 2451545)) +
            (0.000387933 * julianCenturies.pow(2)) -
            (julianCenturies.pow(3) / 3.87100001E9) +
            longitude
    // % keeps the sign, so a negative sum stays negative.
    return localSiderealTime % 360
}

/**
 * Calculate the hour angle for the given right ascension and local sidereal time.
 *
 * @param localSiderealTime The local sidereal time in degrees.
 * @return The hour angle in degrees.
 */
private fun Double.hourAngle(localSiderealTime: Double): Double {
    // Adding 360 before % gives 0 until 360, provided both angles lie within 0 until 360.
    val angle = (localSiderealTime - this) + 360
    return angle % 360
}

/**
 * Calculate the declination of the celestial object.
 *
 * @param equatorialZ The equatorial Z coordinate of the celestial object.
 * @param cosineFromSine The cosine of the angle corresponding to the equatorial Z coordinate.
 * @return The declination angle in degrees.
 */
private fun Double.declination(cosineFromSine: Double): Double =
    atan2(this, cosineFromSine).toDegrees

/**
 * Calculate the cosine of an angle corresponding to the given sine.
 *
 * @param angleSine The sine of the angle.
 * @return The cosine of the corresponding angle.
 */
private fun Double.cosineFromSine(): Double = sqrt(1 - this.pow(2))

/**
 * Calculate the right ascension of the celestial object.
 *
 * @param equatorialY The equatorial Y coordinate of the celestial object.
 * @param cosineFromSine The cosine of the angle corresponding to the equatorial Z coordinate.
 * @return The right ascension in degrees.
 */
private fun Double.rightAscension(equatorialY: Double, cosineFromSine: Double): Double {
    // The half-angle atan2 result is doubled to a full angle in degrees (not hours, as in the moon
    // file), then wrapped into 0 until 360.
    val rightAscension = (atan2(
        equatorialY,
        this + cosineFromSine
    ).toDegrees * 2 + 360) % 360
    return rightAscension
}

/**
 * Calculate the sine of the elevation angle from the given equatorial coordinates.
 *
 * @param declination The declination angle in degrees.
 * @param hourAngle The hour angle in degrees.
 * @return The sine of the elevation angle.
 */
private fun Double.sineOfElevation(declination: Double, hourAngle: Double): Double {
    return sin(this.toRadians) * sin(declination.toRadians) +
            cos(this.toRadians) * cos(declination.toRadians) * cos(hourAngle.toRadians)
}

/**
 * Calculate the elevation angle from the given sine of the angle.
 *
 * @param elevationSine The sine of the elevation angle.
 * @return The elevation angle in degrees.
 */
private fun Double.elevationFromSine(): Double = asin(this).toDegrees

/**
 * Calculate the equatorial Z coordinate of a celestial object.
 *
 * @param julianCenturies The Julian century value.
 * @param sunTrueLongitude The true longitude of the Sun in degrees.
 * @return The equatorial Z coordinate.
 */
private fun Double.equatorialZ(sunTrueLongitude: Double): Double {
    // At T = 0 the obliquity is 23.4393°, and it decreases by 46.815″ per century.
    val equatorialZ = sin(
        (23.4393 - this / 3600.0 * 46.815).toRadians
    ) * sin(sunTrueLongitude.toRadians)
    return equatorialZ
}

/**
 * Calculate the equatorial Y coordinate of a celestial object.
 *
 * @param julianCenturies The Julian century value.
 * @param sunTrueLongitude The true longitude of the Sun in degrees.
 * @return The equatorial Y coordinate.
 */
private fun Double.equatorialY(sunTrueLongitude: Double): Double {
    val equatorialY = cos(
        (23.4393 - this / 3600.0 * 46.815).toRadians
    ) * sin(sunTrueLongitude.toRadians)
    return equatorialY
}

/**
 * Calculate the ecliptic X coordinate of a celestial object.
 *
 * @param sunTrueLongitude The true longitude of the Sun in degrees.
 * @return The ecliptic X coordinate.
 */
private fun eclipticX(sunTrueLongitude: Double): Double {
    return cos(sunTrueLongitude.toRadians)
}

/**
 * Calculate the true longitude of a celestial object.
 *
 * @param sunMeanLongitude The mean longitude of the Sun in degrees.
 * @param equationOfCentre The equation of centre value in degrees.
 * @return The true longitude of the Sun in degrees.
 */
private fun Double.trueLongitude(equationOfCentre: Double): Double = (this + equationOfCentre) % 360

/**
 * Calculate the equation of centre of the Sun.
 *
 * @param sunMeanAnomaly The mean anomaly of the Sun in degrees.
 * @param julianCenturies The Julian century value.
 * @return The equation of centre value in degrees.
 */
private fun Double.equationOfCenter(sunMeanAnomaly: Double): Double {
    // Result in degrees, at most about 1.94, so % 360 never changes it. At T = 0 with mean anomaly
    // 90° it gives about 1.9143.
    return ((1.9146 - (0.004817 * this) - ((this).pow(2) * 0.000014)) * sin(
        sunMeanAnomaly.toRadians
    ) +
            ((0.019993 - (0.000101 * this)) * sin(
                sunMeanAnomaly.toRadians * 2
            )) +
            (sin(sunMeanAnomaly.toRadians * 3) * 0.00029)) % 360
}

/**
 * Calculate the mean longitude of the Sun at the given Julian century value.
 *
 * @param julianCenturies The Julian century value.
 * @return The mean longitude of the Sun in degrees.
 */
private fun Double.sunMeanLongitude(): Double =
    (36000.76983 * this + 280.46645 + (this).pow(2) * 0.0003032) % 360

/**
 * Calculate the mean anomaly of the Sun at the given Julian century value.
 *
 * @param julianCenturies The Julian century value.
 * @return The mean anomaly of the Sun in degrees.
 */
private fun Double.sunMeanAnomaly(): Double =
    (35999.0503 * this + 357.5291 + (this).pow(2) * 0.0001559 + (this).pow(3) * 0.00000048) % 360
