/*
 * A singleton Event with no data, so every emission is the same instance.
 */
package eu.eldenia.app.feature.developermode

object OpenLatestWhatsNew : Event
