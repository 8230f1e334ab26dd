package eu.eldenia.app.feature.accounts.agreements

import agreement.AgreementDecision
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import strings.toEnumInput
import strings.toJsonValue

internal class AgreementStatusTypeAdapter : TypeAdapter<AgreementDecision>() {

    override fun write(writer: JsonWriter?, value: AgreementDecision?) {
        // A null writer writes nothing. The field's name is written by whoever writes the field,
        // so only the value is written here, as read reads only the value.
        writer ?: return

        writer.value((value?.name ?: "").toJsonValue())
    }

    override fun read(reader: JsonReader?): AgreementDecision {

        // A null reader or an empty string is read as "Blank". Any other value with no matching
        // constant makes valueOf throw.
        var rawAgreementDecision = reader?.nextString() ?: ""
        if (rawAgreementDecision.isEmpty()) rawAgreementDecision = "Blank"
        return AgreementDecision.valueOf(rawAgreementDecision.toEnumInput())
    }
}
