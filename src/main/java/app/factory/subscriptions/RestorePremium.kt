package app.factory.subscriptions

import app.result.Result

/** Restores the user's premium from the store's purchases. */
fun interface RestorePremium {
    suspend operator fun invoke(): Result<*>
}
