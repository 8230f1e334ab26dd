/*
 * One shared Failure instance with no fields, equal only to itself.
 */
package app.error2

data object NotFoundFailure : Failure()
