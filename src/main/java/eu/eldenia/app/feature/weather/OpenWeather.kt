/*
 * Stateless singleton UiEvent with no data, visible only within this module.
 */
package eu.eldenia.app.feature.weather

internal object OpenWeather : UiEvent
