package eu.eldenia.app.modules.datasession.domain

/**
 * One fix of a session's travel path: where the phone (or boat) was, and when, in milliseconds
 * since the epoch. Fixes compare by value, as the travel path looks them up.
 */
data class Location2(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
)
