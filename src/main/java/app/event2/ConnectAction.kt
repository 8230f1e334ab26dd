/*
 * A singleton action with no fields; every ConnectAction reference is the same instance.
 */
package app.event2

data object ConnectAction
