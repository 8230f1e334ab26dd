/*
 * Converts the map SDK's Variant values into plain Kotlin values. Arrays and objects are converted
 * recursively, so nested feature properties become lists and maps; variantMapToMap and
 * variantToMap apply the same conversion to a StringVariantMap and to an object variant.
 */
package app.carto.util

import com.rallevia.core.StringVariantMap
import com.rallevia.core.Variant
import com.rallevia.core.VariantType

object VariantConverter {

    /**
     * Integers come back as Long, so an array variant [1, "a"] becomes listOf(1L, "a"); a null
     * type is treated like the null variant.
     */
    fun variantToObject(variant: Variant): Any? = when (variant.type) {
        VariantType.VARIANT_TYPE_NULL, null -> null
        VariantType.VARIANT_TYPE_STRING -> variant.string
        VariantType.VARIANT_TYPE_BOOL -> variant.bool
        VariantType.VARIANT_TYPE_INTEGER -> variant.long
        VariantType.VARIANT_TYPE_DOUBLE -> variant.double
        VariantType.VARIANT_TYPE_ARRAY -> (0 until variant.arraySize).map { i ->
            variant.getArrayElement(i).let { variantToObject(it) }
        }.toList()
        VariantType.VARIANT_TYPE_OBJECT -> (0 until variant.objectKeys.size().toInt()).associate { i ->
            variant.objectKeys[i]!!.let { it to variantToObject(variant.getObjectElement(it)) }
        }.toMap()
    }

    /**
     * Any exception while reading keys or values yields an empty map, not a partial one.
     */
    fun variantMapToMap(map: StringVariantMap): Map<String, Any?> {
        return runCatching {
            var index: Long = 0
            (0 until map.size()).associate {
                val key = map.get_key(index)!!
                index += 1
                Pair(key, variantToObject(map[key]))
            }.toMap()
        }.getOrElse {
            emptyMap<String, Any>()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun variantToMap(variant: Variant): Map<String, Any?> {
        // Expects an object variant; an array or scalar variant fails this cast.
        return variantToObject(variant) as Map<String, Any?>
    }

}

/** An object variant (a feature's properties) as a map. */
fun Variant.toMap(): Map<String, Any?> = VariantConverter.variantToMap(this)
