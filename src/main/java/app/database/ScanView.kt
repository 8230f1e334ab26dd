/*
 * Maps documents of type session to rows keyed by created as a Long, under map version "4". Unlike
 * the sibling views, the map body sits inside a try. An exception while checking or emitting a
 * document is logged as a warning, and that document is left out of the index.
 */
package app.database

import com.couchbase.lite.Database
import com.couchbase.lite.Emitter
import com.couchbase.lite.View
import timber.log.Timber

class ScanView : DatabaseListener {

    override fun onDatabaseReady(database:Database) {
        view = database.getView("SCAN_VIEW")
        view?.setMap({
            map:MutableMap<String?, Any?>,
            emitter:Emitter,
            ->
            try {
                if (map["type"].toString() == "session") {
                    map["created"]?.let { emitter.emit(parseCreated(it),map)}
                }
            } catch (ex:Exception) {
                    Timber.w(ex)
                }
            },
            "4")
    }

    fun parseCreated(any:Any):Long {
        return try {
            val str:String = any.toString()
            // For example, a created value of 42 becomes key 42, and "abc" becomes 0.
            if (str == "null") 0 else str.toLong()
        } catch (e:NumberFormatException) {
            Timber.e(e)
            0
        }
    }

    override fun delete() {
        Timber.tag("CouchbaseView").i("SCAN_VIEW deletion has been started")
        view?.delete()
        Timber.tag("CouchbaseView").i("SCAN_VIEW has been deleted")
        view = null
    }

    var view:View?=null
}
