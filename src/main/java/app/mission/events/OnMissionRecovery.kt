/*
 * A dataless singleton connection attempt event for mission recovery.
 */
package app.mission.events

data object OnMissionRecovery : ConnectionStatus.ConnectionAttempt
