/*
 * Converts AgreementModel data into Agreement entities and AgreementStatus values into lowercase
 * text. mapModelToAgreement copies every field, parsing status and signedOn; toAgreement reuses it
 * and then empties description and text.
 */
package app.labels

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.location2.DateFormatter
import eu.eldenia.features.authentication.data.model.AgreementModel
import eu.eldenia.features.authentication.domain.entity.Agreement
import java.time.OffsetDateTime

class AgreementMapper {

    fun toStatusString(status: AgreementStatus): String =
        status.name.lowercase()

    fun toAgreement(from: AgreementModel): Agreement =
        mapModelToAgreement(from).copy(description = "", text = "")

    /**
     * A null signedOn, or a null parse result, becomes OffsetDateTime.MIN, so the entity's date is
     * never null.
     */
    fun mapModelToAgreement(from: AgreementModel) =
        Agreement(
            code = from.code,
            title = from.title,
            description = from.description,
            text = from.text,
            mandatory = from.mandatory,
            status = LabelUtils.parseLabel(from.status),
            signedOn = from.signedOn?.let { DateFormatter.parseOffsetDateTime(it) }
                ?: OffsetDateTime.MIN,
        )
}
