/*
 * Closed set of settings events: four data-free objects, among them a refresh request, and two
 * carrying a SonarFrequency.
 */
package app.events

import app.device5.SonarFrequency

sealed interface SettingsEvent {
    object IdleEvent : SettingsEvent
    data object RefreshSettings : SettingsEvent
    data class ShallowMode(val frequency: SonarFrequency) : SettingsEvent
    data class FrequencyChanged(val frequency: SonarFrequency) : SettingsEvent
    object NoopEvent : SettingsEvent
    object ResetEvent : SettingsEvent
}
