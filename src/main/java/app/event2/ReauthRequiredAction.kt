/*
 * A singleton action with no fields, so every reference compares equal.
 */
package app.event2

data object ReauthRequiredAction
