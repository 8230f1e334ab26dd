/*
 * Bridges typed Kotlin values and the raw numbers UnitConversionsKt works on. Results are wrapped
 * into Area, BasisPoint, Mass or Temperature, and typed receivers are unwrapped to their Float
 * before the call. Length results come back from UnitConversionsKt already built.
 */
@file:JvmName("UnitConversionExtensions")

package eu.eldenia.core.measurement

// UnitConversionsKt's conversions in the forms that Kotlin callers use (extensions on the values
// they hold, or plain functions); the rules themselves stay in UnitConversionsKt.

fun Long?.longToArea(): Area = Area(UnitConversionsKt.longToArea(this))

/**
 * Null receivers are passed on as they are, and UnitConversionsKt decides what they become.
 */
fun Long?.longToBasisPoints(): BasisPoint = BasisPoint(UnitConversionsKt.longToBasisPoints(this))

fun Long?.longKilometersToMeters(): Length = UnitConversionsKt.longKilometersToMeters(this)

fun Int?.intKilometersToMeters(): Length = UnitConversionsKt.intKilometersToMeters(this)

fun kilometersToMeters(value: Float?): Length = UnitConversionsKt.kilometersToMeters(value)

fun longToMass(value: Long?): Mass = Mass(UnitConversionsKt.longToMass(value))

fun Int?.intToMass(): Mass = Mass(UnitConversionsKt.intToMass(this))

fun Float?.floatToMass(): Mass = Mass(UnitConversionsKt.floatToMass(this))

/**
 * The Double result is wrapped through Temperature.fromNullable rather than a constructor.
 */
fun Double?.doubleCelsiusToKelvin(): Temperature =
    Temperature.fromNullable(UnitConversionsKt.doubleCelsiusToKelvin(this))

fun Double?.doubleCentimetersToMillimeters(): Length = UnitConversionsKt.doubleCentimetersToMillimeters(this)

fun Float?.floatCentimetersToMillimeters(): Length = UnitConversionsKt.floatCentimetersToMillimeters(this)

fun Int?.intCentimetersToMillimeters(): Length = UnitConversionsKt.intCentimetersToMillimeters(this)

fun centimetersToMeters(value: Float): Float = UnitConversionsKt.centimetersToMeters(value)

/**
 * The Length is read as its bare number, whatever unit its maker chose.
 */
fun micrometersToMeters(value: Length): Float = UnitConversionsKt.micrometersToMeters(value.value)

fun micrometersToMetersAlt(value: Area): Float = UnitConversionsKt.micrometersToMetersAlt(value.value)

fun Temperature.kelvinToCelsius(): Float = UnitConversionsKt.kelvinToCelsius(value)

fun Temperature.kelvinToFahrenheit(): Float = UnitConversionsKt.kelvinToFahrenheit(value)

fun Float.millimetersToCentimeters(): Float = UnitConversionsKt.millimetersToCentimeters(this)

/**
 * Each typed overload defers to its Float twin, so a conversion rule lives in one place.
 */
fun Length.millimetersToCentimeters(): Float = value.millimetersToCentimeters()

fun Float.millimetersToInches(): Float = UnitConversionsKt.millimetersToInches(this)

fun Length.millimetersToInches(): Float = value.millimetersToInches()

fun Float.gramsToPounds(): Float = UnitConversionsKt.gramsToPounds(this)

fun Mass.gramsToPounds(): Float = value.gramsToPounds()

/** Grams to kilograms: a thousandth, as metersToKilometers. */
fun Mass.gramsToKilograms(): Float = UnitConversionsKt.metersToKilometers(value)

fun Float.metersToKilometers(): Float = UnitConversionsKt.metersToKilometers(this)

/**
 * Gives the same result as gramsToKilograms for any Mass, since both pass the grams to
 * metersToKilometers.
 */
fun Mass.metersToKilometers(): Float = value.metersToKilometers()

fun Mass.floatIdentityLong(): Long = UnitConversionsKt.floatIdentityLong(value)

/**
 * The share's raw float is passed on as it stands.
 */
fun BasisPoint.centimetersToMetersLong(): Long = UnitConversionsKt.centimetersToMetersLong(value)
