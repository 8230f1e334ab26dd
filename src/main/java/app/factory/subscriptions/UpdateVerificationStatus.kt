package app.factory.subscriptions

import app.result.Result

/** Reloads the signed-in user, so that a just-verified email address counts as verified. */
interface UpdateVerificationStatus {
    suspend operator fun invoke(): Result<Unit>
}
