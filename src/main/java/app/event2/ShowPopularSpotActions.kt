/*
 * Event to show actions for a popular spot, with its coordinates given as strings.
 */
package app.event2

data class OnShowPopularSpotActions(
    val latitude: String,
    val longitude: String,
)
