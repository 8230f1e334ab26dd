package persistence.couchbase.entity

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/** An entity that the app keeps as a Couchbase Lite document (scan, mark, colour palette). */
abstract class CouchbaseEntity

// Whole numbers read back as Long, so that "created" and the like stay whole in the document.
private val converter = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

/** The entity's fields, by name, as the properties of its document. */
fun CouchbaseEntity.toMap(): Map<String, Any?> =
    converter.fromJson(converter.toJson(this), object : TypeToken<Map<String, Any?>>() {}.type)
