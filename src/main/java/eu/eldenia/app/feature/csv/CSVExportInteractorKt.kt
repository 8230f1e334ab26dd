/*
 * Holds the timestamp pattern that invoke uses to build export file names.
 */
package eu.eldenia.app.feature.csv

const val DATE_FORMAT = "yyyy-MM-dd_HHmmss"
