/*
 * Pairs a contest and country code with an unread count and a time.
 */
package app.contest

import java.time.LocalDateTime

data class ContestCountryUnreadFeed(
    val contestId: Long,
    val countryCode: String,
    val count: Int,
    val time: LocalDateTime
)
