/*
 * List entry for a package that is being downloaded, with its progress held as an Int. Equality
 * and hashing are written out by hand, so two entries match on id, title, size and progress alone.
 */
package eu.eldenia.app.feature.offlinemaps.list.item

data class DownloadingPackage(
    val packageId: String,
    val title: String,
    val size: String,
    val statusText: String,
    val progress: Int,
) : ListItem {
    override val type: ListItemType
        get() = ListItemType.DOWNLOADING

    // statusText is not part of equality or the hash.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also rejects null, because null?.javaClass is null.
        if (javaClass != other?.javaClass) return false
        other as DownloadingPackage
        return packageId == other.packageId &&
            title == other.title &&
            size == other.size &&
            progress == other.progress
    }

    /**
     * Folds the same four fields that equals compares, using multiplier 31, so entries that are
     * equal always hash alike.
     */
    override fun hashCode(): Int =
        ((packageId.hashCode() * 31 + title.hashCode()) * 31 + size.hashCode()) * 31 + progress.hashCode()
}
