package app.factory.subscriptions

import app.result.Result

/**
 * Checks that the user may redeem: signed in (else SignInRequiredFailure) and with the current
 * agreements accepted.
 */
interface ValidateUserAgreements {
    suspend operator fun invoke(): Result<Unit>
}
