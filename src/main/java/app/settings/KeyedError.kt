/*
 * Error that carries the key it relates to, with an optional message.
 */
package app.settings

class KeyedError(val key: String, message: String = "") : Error(message)
