package app.factory.subscriptions

import app.result.Result

/** Reloads the user's premium state and features from the server, after a purchase or order. */
interface RefreshPremiumFeatures {
    suspend operator fun invoke(): Result<Unit>
}
