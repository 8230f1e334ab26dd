/*
 * Marker type shared by the weather data sources' response results.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather

interface DataSourceWeatherResponse
