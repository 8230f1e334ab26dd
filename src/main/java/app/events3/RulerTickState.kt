/*
 * Holds one ruler tick's label, its relative position, and its major and label-visibility flags.
 */
package app.events3

data class RulerTickState(
    val value: String,
    val relativePosition: Float,
    val major: Boolean,
    val valueVisible: Boolean
)
