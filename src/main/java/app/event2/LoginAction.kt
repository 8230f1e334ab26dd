/*
 * A field-less singleton action; data object equality makes any two references equal.
 */
package app.event2

data object LoginAction
