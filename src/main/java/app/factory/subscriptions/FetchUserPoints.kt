package app.factory.subscriptions

import app.result.Result
import billing.UserPoints

/** Fetches the user's points from the server and keeps them as the current points. */
interface FetchUserPoints {
    suspend operator fun invoke(): Result<UserPoints>
}
