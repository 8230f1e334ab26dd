package eu.eldenia.app.feature.weather.di

import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Annotate couchbase data source components with this qualifier to be
 * able to inject them as the API`PlacesDataSource` type into the corresponding components.
 */
@Retention(RUNTIME)
annotation class Couchbase
