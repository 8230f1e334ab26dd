/*
 * Orders regions by descending status value, so higher statuses sort first.
 */
package eu.eldenia.app.feature.triton.packages

class ResumeDownloadsComparator<T> : Comparator<T> {
    override fun compare(region1: T, region2: T): Int =
        (region2 as Region).status.value compareTo (region1 as Region).status.value
}
