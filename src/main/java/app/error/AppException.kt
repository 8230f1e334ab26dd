/*
 * Abstract base for app errors, extending Throwable directly rather than Exception.
 */
package app.error

abstract class AppException : Throwable()
