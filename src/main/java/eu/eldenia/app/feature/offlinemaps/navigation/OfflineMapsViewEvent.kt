/*
 * One-off navigation screen events: mobile data warning per package, no space with text, no
 * internet.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

sealed interface OfflineMapsViewEvent {
    data class ShowMobileDataWarning(val packageId: String) : OfflineMapsViewEvent
    data class ShowNoSpace(val message: String) : OfflineMapsViewEvent
    object ShowNoInternet : OfflineMapsViewEvent
}
