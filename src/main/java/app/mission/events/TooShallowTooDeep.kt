/*
 * A connection attempt event flagging water too shallow or too deep.
 */
package app.mission.events

data class TooShallowTooDeep(val isTooShallowOrToDeep: Boolean) : ConnectionStatus.ConnectionAttempt
