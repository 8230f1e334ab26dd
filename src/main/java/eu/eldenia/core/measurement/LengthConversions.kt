@file:JvmName("LengthConversions")

package eu.eldenia.core.measurement

/** Centimetres to whole metres, rounded to the nearest (UnitConversionsKt). */
fun Float.centimetersToMetersLong(): Long = UnitConversionsKt.centimetersToMetersLong(this)
