/*
 * Wraps a ContestCountryUnreadFeed and is typed as an ActionEvent for dispatch.
 */
package app.event2

import app.contest.ContestCountryUnreadFeed
import app.event.ActionEvent

data class OnUnseenFeedCountChanged(
    val value: ContestCountryUnreadFeed
) : ActionEvent
