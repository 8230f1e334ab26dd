package app.factory.subscriptions

import app.result.Result
import billing.UserPoints

/** The user's current points (as last fetched) and what they buy. */
interface GetPointsForScans {
    suspend operator fun invoke(): Result<UserPoints>
}
