/*
 * Indexes documents of type poi by their created time, emitted as a Long key alongside the whole
 * document. The view is looked up and mapped in onDatabaseReady and removed in delete.
 */
package app.database

import com.couchbase.lite.Database
import com.couchbase.lite.Emitter
import com.couchbase.lite.View
import timber.log.Timber

class PoisView : DatabaseListener {
    override fun onDatabaseReady(database:Database) {
        view = database.getView("POIS_VIEW")
        view?.setMap(
            { map:MutableMap<String?, Any?>, emitter:Emitter ->
                if (map["type"].toString().equals("poi")) {
                    map["created"]?.let { emitter.emit(parseCreated(it), map) }
                }
            },
        "3")
    }

    fun parseCreated(any:Any):Long {
        return try {
            val str:String = any.toString()
            // Non-numeric text throws NumberFormatException, which is logged and turned into key
            // 0.
            if (str == "null") 0 else str.toLong()
        } catch (e:NumberFormatException) {
            Timber.e(e)
            0
        }
    }

    override fun delete() {
        Timber.tag("CouchbaseView").i("POIS_VIEW deletion has been started")
        view?.delete()
        Timber.tag("CouchbaseView").i("POIS_VIEW has been deleted")
        // Clearing the field makes a later delete call only log, without touching the database.
        view = null
    }

    var view:View?=null
}
