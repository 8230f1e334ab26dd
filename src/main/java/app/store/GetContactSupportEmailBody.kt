package app.store

import app.result.Result

/**
 * Builds the body of an email to support: the user's message followed by the account, device and
 * app details that support needs.
 */
interface GetContactSupportEmailBody {
    data class Input(val message: String)

    suspend operator fun invoke(input: Input): Result<String>
}
