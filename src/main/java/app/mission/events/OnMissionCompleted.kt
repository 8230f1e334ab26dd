/*
 * A dataless singleton connection attempt event for a completed mission.
 */
package app.mission.events

data object OnMissionCompleted : ConnectionStatus.ConnectionAttempt
