package eu.eldenia.app.feature.distancetosonar.di

/**
 * Sonar locations
 */
annotation class SonarLocationHolder
