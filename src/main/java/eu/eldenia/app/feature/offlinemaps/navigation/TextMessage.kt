/*
 * Message subtype carrying a text string, compared by identity.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

class TextMessage(val text: String) : Message()
