package trophy

import app.contest.ContestCountryCategoryDatabaseEntity
import java.util.UUID

// Placeholder category that stands for the trophy feed instead of a real category
private val NO_FEED = ContestCountryCategoryDatabaseEntity(
    name = "none", orderByAttribute = "feed", contestCountryId = UUID(0, 0)
)

/**
 * Always returns the same shared placeholder instead of building a new one per call.
 */
internal fun ContestCountryCategoryDatabaseEntity.Companion.noFeed(): ContestCountryCategoryDatabaseEntity =
    NO_FEED
