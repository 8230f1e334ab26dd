package app.auth2

import app.result.Result

/**
 * Checks an email address typed by the user: empty, or not a whole address, fails.
 */
interface ValidateEmail {
    suspend operator fun invoke(email: String): Result<Unit>
}
