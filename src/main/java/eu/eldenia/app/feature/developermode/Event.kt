/*
 * Sealed marker type for developer-mode events, so implementers must share this module and
 * package.
 */
package eu.eldenia.app.feature.developermode

sealed interface Event
