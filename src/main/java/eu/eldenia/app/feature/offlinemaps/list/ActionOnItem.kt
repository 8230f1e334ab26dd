/*
 * User actions raised from list rows; three carry a package id, while Click carries a package
 * name.
 */
package eu.eldenia.app.feature.offlinemaps.list

sealed class ActionOnItem {
    class Download(val packageId: String) : ActionOnItem()
    class Cancel(val packageId: String) : ActionOnItem()
    class Delete(val packageId: String) : ActionOnItem()
    class Click(val packageName: String) : ActionOnItem()
}
