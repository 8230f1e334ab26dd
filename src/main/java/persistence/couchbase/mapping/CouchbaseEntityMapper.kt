package persistence.couchbase.mapping

import com.couchbase.lite.Document
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import deeper.persistence.couchbase.data.entity.CouchbaseScan

/**
 * Reads the app's entities from Couchbase Lite documents; each gives null for a document it can't
 * read. CouchbaseDocumentMapper is the one the app builds.
 */
interface CouchbaseEntityMapper {
    fun toColorPalette(document: Document): CouchbaseColorPalette?

    fun toScan(document: Document): CouchbaseScan?

    /** A point of interest ("poi" document), as a place mark. */
    fun toTaggedMark(document: Document): CouchbaseMark?

    /** A note ("note" document), as a catch log. */
    fun toZaldeTroMark(document: Document): CouchbaseMark?

    /** A mark ("mark" document), by its mark type. */
    fun toMarkByType(document: Document): CouchbaseMark?
}
