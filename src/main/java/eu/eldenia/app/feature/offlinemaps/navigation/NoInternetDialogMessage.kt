/*
 * Message subtype with no data; instances compare by identity, not value.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

class NoInternetDialogMessage : Message()
