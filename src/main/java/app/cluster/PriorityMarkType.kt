package app.cluster

import app.fishing.res.DrawableIds
import deeper.persistence.couchbase.data.entity.CouchbaseMarkType

/**
 * The mark type that a cluster shows first: the catch log's marks, with their own icon.
 */
object PriorityMarkType {
    fun type(): String = CouchbaseMarkType.ZaldeTroType.type

    fun iconRes(): Int = DrawableIds.markZaldeTro
}
