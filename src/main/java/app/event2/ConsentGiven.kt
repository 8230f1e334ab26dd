/*
 * A field-less singleton event that implements no interface beyond Any.
 */
package app.event2

data object ConsentGiven
