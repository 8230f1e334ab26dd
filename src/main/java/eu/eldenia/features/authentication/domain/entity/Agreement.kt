/*
 * Immutable agreement record that works with both kotlinx serialization and Java serialization, so
 * it can be encoded as data or passed in a Bundle. The signing time needs its own serializer
 * because OffsetDateTime has no built-in kotlinx one.
 */
package eu.eldenia.features.authentication.domain.entity

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.serialization.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Its status and signedOn fields are never null, so unsigned agreements still need some timestamp
 * value.
 */
@Serializable
data class Agreement(
    val code: String,
    val title: String,
    val description: String,
    val text: String,
    val mandatory: Boolean,
    val status: AgreementStatus,
    @Serializable(OffsetDateTimeSerializer::class)
    val signedOn: OffsetDateTime
) : java.io.Serializable {

    // long texts are printed by their length only
    override fun toString(): String =
        "Agreement(code=$code, title=$title, description=${description.length}, text=${text.length}" +
            ", mandatory=$mandatory, status=${status.name}, signedOn=$signedOn, )"
}
