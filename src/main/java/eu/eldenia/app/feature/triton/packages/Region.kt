/*
 * Region with bounds, size, status and package ids, identified solely by its id.
 */
package eu.eldenia.app.feature.triton.packages

import android.annotation.SuppressLint
import java.util.Locale

data class Region(
    val id: String,
    val name: String?,
    val description: String?,
    val bounds: Bounds,
    val size: Long,
    val status: RegionStatus,
    val packageIds: Collection<Long>
) {

    /**
     * Only id decides equality, so regions that differ in name, status or packages still match; a
     * non-Region argument falls to identity comparison and never matches.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Region) (id == other.id)
        else super.equals(other)

    /**
     * Hashes the id alone, matching the id-only equals above.
     */
    override fun hashCode(): Int = id.hashCode()

    companion object {
        private const val WORLD_NAME = "World"

        // Whole-world region: titlecasing "World" leaves it unchanged, so id and name are both
        // "World", with empty description, zero size, no status and no packages.
        @SuppressLint("DefaultLocale")
        val WORLD: Region = Region(
            WORLD_NAME.replaceFirstChar { it.titlecase(Locale.getDefault()) },
            WORLD_NAME,
            "",
            Bounds.WORLD,
            0L,
            RegionStatus.None,
            emptySet()
        )

    }

}
