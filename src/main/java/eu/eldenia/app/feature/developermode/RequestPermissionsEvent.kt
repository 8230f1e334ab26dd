/*
 * A data-free singleton Event, so a when over Event can match it without a type test.
 */
package eu.eldenia.app.feature.developermode

object RequestPermissionsEvent : Event
