/*
 * Closed set of row attributes: a named measurement with units, or a titled technique with an
 * icon.
 */
package app.effect

sealed interface Attribute {
    data class MeasurementAttribute(
        val value: String,
        val units: String,
        val attributeName: String,
    ) : Attribute

    data class BaitTechniqueAttribute(
        val title: String,
        val iconUri: String,
    ) : Attribute
}
