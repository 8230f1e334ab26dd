/*
 * A dataless singleton connection attempt event for a settings refresh.
 */
package app.mission.events

data object OnSettingsRefresh : ConnectionStatus.ConnectionAttempt
