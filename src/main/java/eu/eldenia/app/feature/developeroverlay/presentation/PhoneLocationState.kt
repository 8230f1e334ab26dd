/*
 * Bundles the phone location section's visibility, location text and accuracy.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

internal data class PhoneLocationState(
    val visible: Boolean,
    val locationValue: String,
    val accuracyValue: Float,
)
