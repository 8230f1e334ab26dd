package eu.eldenia.core.network.exception

import androidx.annotation.Keep
import json.adapter.JsonConverter
import annotations.SerializationConstructor

@Keep
class BadRequestException(
    statusCode: Int,
    bodyString: String? = null
) : ClientRequestException(statusCode, bodyString) {

    // Parsed lazily from the response body; null when the body is not valid JSON
    @SerializationConstructor
    val details by lazy {
            // message is the raw body given to IOException, so this reads the same JSON as error.
            runCatching { JsonConverter().fromJson(message, Details::class.java) }.getOrNull()
    }

    @SerializationConstructor
    @Keep
    data class Details(
        val errorCode: Int?,
        val message: String?
    )
}
