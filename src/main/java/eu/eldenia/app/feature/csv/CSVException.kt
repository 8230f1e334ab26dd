/*
 * Closed set of CSV failure cases, each a singleton object, so callers can match them
 * exhaustively.
 */
package eu.eldenia.app.feature.csv

import app.error2.Failure

sealed class CSVException : Failure() {
    object DatabaseOpenFailedException : CSVException()
    object SonarModelUnknownException : CSVException()
    object UnknownException : CSVException()
}
