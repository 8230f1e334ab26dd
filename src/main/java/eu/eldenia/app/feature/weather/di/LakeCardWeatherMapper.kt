package eu.eldenia.app.feature.weather.di

/**
 * Annotate the weather data view mapper with this qualifier
 * when injecting to the corresponding components.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LakeCardWeatherMapper
