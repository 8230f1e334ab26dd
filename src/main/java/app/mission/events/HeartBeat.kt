/*
 * A connection attempt event carrying no data, as one singleton.
 */
package app.mission.events

data object HeartBeat : ConnectionStatus.ConnectionAttempt
