/*
 * Wraps an error code, which may be null.
 */
package eu.eldenia.app.registration.data

data class ErrorInfo(
  val errorCode: Int?,
)
