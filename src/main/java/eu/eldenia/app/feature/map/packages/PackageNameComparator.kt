/*
 * Orders PackageInfo values by their name using compareValues.
 */
package eu.eldenia.app.feature.map.packages

import com.rallevia.packagemanager.PackageInfo
import java.util.Comparator

private class PackageNameComparator : Comparator<PackageInfo> {
    override fun compare(o1: PackageInfo, o2: PackageInfo): Int =
        compareValues(o1.name, o2.name)
}
