/*
 * Models an error body from a remote service, read by Gson through the SerializedName keys, with a
 * companion of known strings to match against the code field.
 */
package eu.eldenia.core.network.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping this class that Gson fills reflectively; since every
 * parameter has a default, a no-argument constructor exists and keys absent from the JSON keep
 * these defaults.
 */
@Keep
data class RemoteError(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("expectedType") var expectedType: String? = null,
    @SerializedName("property") var property: String? = null,
    @SerializedName("rejectedValue") var rejectedValue: String? = null,
    @SerializedName("fieldErrors") var fieldErrors: List<Any> = emptyList(),
    @SerializedName("globalErrors") var globalErrors: List<Any> = emptyList(),
    @SerializedName("parameterErrors") var parameterErrors: List<Any> = emptyList()
) {
    /**
     * Known values of the code field, grouped by area: validation, email, token, sign-up
     * agreements and password, then login.
     */
    companion object {
        const val validationFailed = "VALIDATION_FAILED"
        const val notEnoughSearchParams = "NOT_ENOUGH_SEARCH_PARAMS"

        const val emailNotValidated = "EMAIL_NOT_VALIDATED"
        const val emailNotProvided = "EMAIL_NOT_PROVIDED"
        const val alreadyRegisteredEmail = "ALREADY_REGISTERED_EMAIL"

        const val invalidToken = "INVALID_TOKEN"

        const val notAllMandatoryAgreements = "NOT_ALL_MANDATORY_AGREEMENTS"
        const val insecurePassword = "INSECURE_PASSWORD"

        const val userNotFound = "USER_NOT_FOUND"
        const val invalidCredentials = "INVALID_CREDENTIALS"
    }
}
