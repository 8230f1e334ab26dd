/*
 * Holds the overlay text; EMPTY, an empty title without a subtitle, means hidden.
 */
package welmeno.statusbar

data class InfoOverlayState(
    val title: String,
    val subtitle: String? = null
) {
    companion object {
        fun empty() = EMPTY
        val EMPTY = InfoOverlayState("")
    }
}
