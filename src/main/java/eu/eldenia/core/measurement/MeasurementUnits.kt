package eu.eldenia.core.measurement

// Values as the form reads and writes them: a length is kept in millimetres, a mass in grams and a
// temperature in kelvin, as the conversions in UnitConversionExtensions read them.

val Float.centimeters: Length get() = Length(this * 10f)

val Float.inches: Length get() = Length(this * 25.4f)

val Float.kilograms: Mass get() = Mass(this * 1000f)

val Float.pounds: Mass get() = Mass(this * 453.59238f)

val Float.celsius: Temperature get() = Temperature.fromNullable(this + 273.15f)

val Float.fahrenheit: Temperature get() = Temperature.fromNullable((this - 32f) * 5f / 9f + 273.15f)

val Length.inCentimeters: Float get() = millimetersToCentimeters()

val Length.inInches: Float get() = millimetersToInches()

val Mass.inKilograms: Float get() = value / 1000f

val Mass.inPounds: Float get() = gramsToPounds()

val Temperature.inCelsius: Float get() = kelvinToCelsius()

val Temperature.inFahrenheit: Float get() = kelvinToFahrenheit()

val Temperature.Companion.Unspecified: Temperature get() = nan

fun Mass.coerceAtMost(maximumValue: Mass): Mass = if (value > maximumValue.value) maximumValue else this

fun Temperature.coerceIn(minimumValue: Temperature, maximumValue: Temperature): Temperature = when {
    value < minimumValue.value -> minimumValue
    value > maximumValue.value -> maximumValue
    else -> this
}
