/*
 * A connection attempt event with the shallow mode flag and frequency.
 */
package app.mission.events

data class ShallowMode(val isInShallowMode: Boolean, val frequency: Int) : ConnectionStatus.ConnectionAttempt
