package eu.eldenia.core.location

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A latitude in degrees. EMPTY (NaN) stands for a latitude that is not known. It is
 * serialised as the plain number of degrees.
 */
@Serializable(with = Latitude.DegreesSerializer::class)
data class Latitude(val value: Double) {
    object DegreesSerializer : KSerializer<Latitude> {
        override val descriptor = PrimitiveSerialDescriptor("Latitude", PrimitiveKind.DOUBLE)

        override fun serialize(encoder: Encoder, value: Latitude) = encoder.encodeDouble(value.value)

        override fun deserialize(decoder: Decoder) = Latitude(decoder.decodeDouble())
    }

    companion object {
        val EMPTY = Latitude(Double.NaN)

        val empty: Latitude get() = EMPTY

        fun fromDegrees(degrees: Double): Latitude = Latitude(degrees)
    }
}
