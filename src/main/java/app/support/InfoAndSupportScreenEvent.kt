/*
 * Lists every user action the info and support screen can report. Only the password submission
 * carries data; every other event is a singleton object.
 */
package app.support

internal sealed interface InfoAndSupportScreenEvent {
    object OnBackClicked : InfoAndSupportScreenEvent
    object OnAboutClicked : InfoAndSupportScreenEvent
    object OnHelpGuidesClicked : InfoAndSupportScreenEvent
    object OnFaqClicked : InfoAndSupportScreenEvent
    /**
     * Holds the password exactly as typed; checking it is left to the event's handler.
     */
    data class OnDeveloperPasswordSubmitted(val password: String) : InfoAndSupportScreenEvent
    object OnSupportFormClicked : InfoAndSupportScreenEvent
    object OnFirmwareClicked : InfoAndSupportScreenEvent
    object OnVersionClicked : InfoAndSupportScreenEvent
    object OnDeveloperDialogDismissed : InfoAndSupportScreenEvent
    object OnDeveloperModeDisabled : InfoAndSupportScreenEvent
    object OnScreenOpened : InfoAndSupportScreenEvent
    object OnTutorialClicked : InfoAndSupportScreenEvent
    object OnDeveloperModeClicked : InfoAndSupportScreenEvent
}
