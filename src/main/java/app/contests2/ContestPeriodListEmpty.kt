package app.contests2

import app.error2.Failure

/** A contest whose periods were fetched but hold none. */
data object ContestPeriodListEmpty : Failure()
