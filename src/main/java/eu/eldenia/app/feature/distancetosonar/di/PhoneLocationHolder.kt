package eu.eldenia.app.feature.distancetosonar.di

/**
 * Phone locations
 */
annotation class PhoneLocationHolder
