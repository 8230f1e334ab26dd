/*
 * One-off events the support view model emits for the screen to handle: navigation, links and
 * developer-mode unlock feedback.
 */
package app.support

sealed interface HelpEvent {
    /**
     * Carries the taps still needed, counting from 3 down to 1.
     */
    data class ClicksToDeveloperMode(val clicksLeft: Int) : HelpEvent {
        override fun toString(): String = "ClicksToDeveloperMode(clickLeft=$clicksLeft)"
    }
    object SecretCodeAccepted : HelpEvent
    object SecretCodeRejected : HelpEvent

    object DismissScreen : HelpEvent
    object ShowDeveloperPrompt : HelpEvent
    data class OpenUrl(val url: String) : HelpEvent
    object ShowNavigateBack : HelpEvent
    object CloseScreen : HelpEvent
}
