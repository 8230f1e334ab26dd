package eu.eldenia.app.feature.lakecard.presentation.card

/**
 * Private to this file; the value is a count of hours, twelve here.
 */
private const val OutdatedWeatherHours = 12
