/*
 * Sealed set of two payload-free effects for the mark location screen, based on IdentifiedObject.
 */
package eu.eldenia.features.marks.presentation.location

import app.base.IdentifiedObject

sealed class MarkLocationEffect : IdentifiedObject() {

    object EffectOne : MarkLocationEffect()

    object EffectTwo : MarkLocationEffect()
}
