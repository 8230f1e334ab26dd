package app.factory.subscriptions

import app.auth.User2
import app.result.Result

/**
 * Reloads the signed-in user, so that a just-verified email address counts as verified.
 * ValidateSessionUseCase does it.
 */
interface UpdateVerificationStatus {
    suspend operator fun invoke(): Result<User2>
}
