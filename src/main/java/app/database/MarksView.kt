/*
 * Indexes documents whose type is mark under their created time, converted to a Long, with the
 * full document as the row value. The map function carries version "3". delete only acts after
 * onDatabaseReady has set view.
 */
package app.database

import com.couchbase.lite.Database
import com.couchbase.lite.Emitter
import com.couchbase.lite.View
import timber.log.Timber

class MarksView : DatabaseListener {
    override fun onDatabaseReady(database:Database) {
        view = database.getView("MARKS_VIEW")
        view?.setMap(
            {
                map:MutableMap<String?, Any?>,
                emitter:Emitter,
                ->
                if (map["type"].toString().equals("mark")) {
                    map["created"]?.let { emitter.emit(parseCreated(it), map) }
                }
            },
            "3")
    }

    fun parseCreated(any:Any):Long {
        return try {
            val str:String = any.toString()
            // Example: "1700000000" gives 1700000000, while "12.5" throws and falls through to 0
            // below.
            if (str == "null") 0 else str.toLong()
        } catch (e:NumberFormatException) {
            Timber.e(e)
            0
        }
    }

    override fun delete() {
        Timber.tag("CouchbaseView").i("MARKS_VIEW deletion has been started")
        view?.delete()
        Timber.tag("CouchbaseView").i("MARKS_VIEW has been deleted")
        view = null
    }

    var view:View? =null
}
