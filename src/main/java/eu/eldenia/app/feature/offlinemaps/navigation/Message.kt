/*
 * Sealed message root; Kotlin requires its subclasses in this package and module.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

sealed class Message
