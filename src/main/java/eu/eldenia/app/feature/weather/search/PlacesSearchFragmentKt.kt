/*
 * Holds two search bar opacity values: 0.33 for dimmed and 1.0 for fully opaque.
 */
package eu.eldenia.app.feature.weather.search

private const val NO_INTERNET_SEARCH_BAR_ALPHA = 0.33F

private const val NORMAL_SEARCH_BAR_ALPHA = 1.0F
