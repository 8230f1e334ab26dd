/*
 * Copies a size/get-indexed PackageInfoVector into a Kotlin List, presized to its element count.
 */
package app.convert

import com.rallevia.packagemanager.PackageInfo
import com.rallevia.packagemanager.PackageInfoVector

fun PackageInfoVector.toList(): List<PackageInfo> {
    val size = size().toInt()
    val result = ArrayList<PackageInfo>(size)
    for (i in 0 until size) {
        result.add(get(i))
    }
    return result
}
