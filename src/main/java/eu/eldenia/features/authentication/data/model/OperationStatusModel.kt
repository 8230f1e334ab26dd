/*
 * Reports whether an operation succeeded, plus a numeric error code.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OperationStatusModel(
    val success: Boolean,
    val errorCode: Int,
) {
    /**
     * Known error code values, where zero marks success.
     */
    companion object {
        const val errorCodeSuccess = 0
        const val errorCodeNoEmail = 1
        const val errorCodeUserAlreadyExists = 2
    }
}
