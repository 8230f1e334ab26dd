@file:JvmName("LengthConversions")

package eu.eldenia.core.measurement

import kotlin.math.roundToLong

/** Centimetres to whole metres, rounded to the nearest, as UnitConversionsKt.centimetersToMetersLong. */
fun Float.centimetersToMetersLong(): Long = (this / 100.0f).roundToLong()
