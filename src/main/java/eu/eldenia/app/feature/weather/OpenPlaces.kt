/*
 * Stateless singleton UiEvent, visible only within this module.
 */
package eu.eldenia.app.feature.weather

internal object OpenPlaces : UiEvent
