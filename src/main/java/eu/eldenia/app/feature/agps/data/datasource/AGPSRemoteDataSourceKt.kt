package eu.eldenia.app.feature.agps.data.datasource

/**
 * Url of the EPO (Extended Prediction Orbit) file that contains satellite ephemeris data.
 */
internal const val EPO_FILE_URL_PATH = "MTK30.EPO"
