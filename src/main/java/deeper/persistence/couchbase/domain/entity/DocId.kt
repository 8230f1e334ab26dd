/*
 * Serializable inline wrapper for a Couchbase document id; callers create it via of because the
 * constructor is private.
 */
package deeper.persistence.couchbase.domain.entity

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Id of a Couchbase document.
 */
@Serializable
@JvmInline
value class DocId private constructor(val value: String) {

    companion object {
        fun of(value: String): DocId = DocId(value)
    }
}
