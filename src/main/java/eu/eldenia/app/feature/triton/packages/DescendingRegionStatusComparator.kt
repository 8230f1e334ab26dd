package eu.eldenia.app.feature.triton.packages

/**
 * A comparator that sorts `Region` objects in descending order
 * based on their `status.value` property.
 * The `compare` method ensures that regions with higher status
 * values are placed before regions with lower status values.
 */
class DescendingRegionStatusComparator : Comparator<Region> {
    /**
     * The arguments are swapped so higher status values sort first. Equal values compare as 0.
     */
    override fun compare(first: Region, second: Region) =
        compareValues(second.status.value, first.status.value)
}
