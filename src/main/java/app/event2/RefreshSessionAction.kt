/*
 * A field-less singleton request with no supertype besides Any.
 */
package app.event2

data object RefreshSessionAction
