/*
 * Adds vector elements to a LocalVectorDataSource, catching any Throwable from the add and logging
 * it with the helper's name instead of passing it on.
 */
package app.map3

import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.vectorelements.VectorElement
import com.rallevia.vectorelements.VectorElementVector
import logging.Logger

fun LocalVectorDataSource.addCatching(element: VectorElement): Unit {
    try {
        this.add(element)
    } catch (e: Throwable) {
        // The caller gets Unit either way and cannot tell whether the add succeeded.
        Logger.instance.logError(e, "addCatching")
    }
}

fun LocalVectorDataSource.addAllCatching(elements: VectorElementVector): Unit {
    try {
        this.addAll(elements)
    } catch (e: Throwable) {
        Logger.instance.logError(e, "addAllCatching")
    }
}
