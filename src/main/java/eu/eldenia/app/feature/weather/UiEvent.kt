package eu.eldenia.app.feature.weather

/**
 * Marker interface for events that represent UI actions to be done by UI layer
 */
internal interface UiEvent
