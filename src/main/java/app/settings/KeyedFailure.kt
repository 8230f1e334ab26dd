/*
 * Error that carries the key it relates to, with an optional message.
 */
package app.settings

class KeyedFailure(val key: String, message: String = "") : Error(message)
