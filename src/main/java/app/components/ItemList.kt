/*
 * Wraps a list so that two wrappers are equal, and hash alike, whenever their item lists are
 * equal.
 */
package app.components

class ItemList(val items: List<*> = emptyList<Any?>()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemList) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode() =
        items.hashCode()

    /**
     * Prints only the size, so a list of three items prints as [3].
     */
    override fun toString() =
        "[${items.count()}]"

}
