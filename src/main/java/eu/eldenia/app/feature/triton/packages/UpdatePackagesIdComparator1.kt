/*
 * Orders packages by id with compareValues; a null package throws NullPointerException.
 */
package eu.eldenia.app.feature.triton.packages

class UpdatePackagesIdComparator1<T> : Comparator<PackageInfo> {
    override fun compare(o1: PackageInfo?, o2: PackageInfo?): Int {
        return compareValues(o1!!.id, o2!!.id)
    }

}
