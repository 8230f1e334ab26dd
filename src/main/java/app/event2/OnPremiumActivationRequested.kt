/*
 * A singleton request with no fields and no supertype besides Any.
 */
package app.event2

data object OnPremiumActivationRequested
