package eu.eldenia.app.feature.weather.di

import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Annotate remote data source components with this qualifier to be
 * able to inject them as the API`PlacesDataSource` type into the appropriate components.
 */
@Retention(RUNTIME)
annotation class Remote
