/*
 * Holds the identifier, type, optional subtype and active flag that MarkerClusterBuilder reads
 * from each clustered marker's metadata, and compares instances by all four fields.
 */
package app.cluster

class MarkInfo(
    val id: String,
    val type: String,
    val subtype: String?,
    val isActive: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkInfo) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (subtype != other.subtype) return false
        if (isActive != other.isActive) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances hash alike; a null
     * subtype contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (subtype?.hashCode() ?: 0)
        result = 31 * result + isActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkInfo(id=$id, type=$type, subtype=$subtype, isActive=$isActive)"
    }
}
