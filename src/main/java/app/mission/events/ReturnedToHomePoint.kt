/*
 * A dataless singleton connection attempt event for returning home.
 */
package app.mission.events

data object ReturnedToHomePoint : ConnectionStatus.ConnectionAttempt
