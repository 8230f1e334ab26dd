/*
 * Orders packages by ascending id, using compareValues on their ids.
 */
package eu.eldenia.app.feature.triton.packages

import java.util.Comparator

class PackageIdComparator1 : Comparator<PackageInfo> {
    override fun compare(o1: PackageInfo, o2: PackageInfo): Int {
        return compareValues(o1.id, o2.id)
    }
}
