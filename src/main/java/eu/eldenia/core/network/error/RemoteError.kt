package eu.eldenia.core.network.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c

/**
 * Kept through code shrinking, so the class and its fields are not renamed or removed.
 */
@Keep
data class RemoteError(
    @c("status") var status: Int? = null,
    @c("code") var code: String? = null,
    @c("message") var message: String? = null,
    @c("expectedType") var expectedType: String? = null,
    @c("property") var property: String? = null,
    @c("rejectedValue") var rejectedValue: String? = null,
    @c("fieldErrors") var fieldErrors: List<Any> = emptyList(),
    @c("globalErrors") var globalErrors: List<Any> = emptyList(),
    @c("parameterErrors") var parameterErrors: List<Any> = emptyList()
) {
    /**
     * Each constant's text is its own name in upper snake case.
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
