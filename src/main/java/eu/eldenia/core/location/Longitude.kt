package eu.eldenia.core.location

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A longitude in degrees. EMPTY (NaN) stands for a longitude that is not known. It is
 * serialised as the plain number of degrees.
 */
@Serializable(with = Longitude.DegreesSerializer::class)
data class Longitude(val value: Double) {
    object DegreesSerializer : KSerializer<Longitude> {
        override val descriptor = PrimitiveSerialDescriptor("Longitude", PrimitiveKind.DOUBLE)

        override fun serialize(encoder: Encoder, value: Longitude) = encoder.encodeDouble(value.value)

        override fun deserialize(decoder: Decoder) = Longitude(decoder.decodeDouble())
    }

    companion object {
        val EMPTY = Longitude(Double.NaN)

        val empty: Longitude get() = EMPTY

        fun fromDegrees(degrees: Double): Longitude = Longitude(degrees)
    }
}
