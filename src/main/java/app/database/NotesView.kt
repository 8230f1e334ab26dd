/*
 * Keeps a Couchbase Lite view of documents typed note, keyed by created as a Long and carrying the
 * full document as the value. delete does nothing to the database until onDatabaseReady has run.
 * Afterwards view is null again.
 */
package app.database

import com.couchbase.lite.Database
import com.couchbase.lite.Emitter
import com.couchbase.lite.View
import timber.log.Timber

class NotesView : DatabaseListener {
    override fun onDatabaseReady(database:Database) {
        view = database.getView("NOTES_VIEW")
        view?.setMap(
            {
                    map:MutableMap<String?, Any?>,
                    emitter:Emitter,
                ->
                if (map["type"].toString().equals("note")) {
                    // Documents without a created value are left out; any other value passes
                    // through parseCreated.
                    map["created"]?.let { emitter.emit(parseCreated(it),map)}
                }
            },
            "3"
        )
    }

    fun parseCreated(any:Any):Long {
        return try {
            val str:String = any.toString()
            // The text "null" is mapped to 0 here so that it never reaches toLong.
            if (str == "null") 0 else str.toLong()
        } catch (e:NumberFormatException) {
            Timber.e(e)
            0
        }
    }

    override fun delete() {
        Timber.tag("CouchbaseView").i("NOTES_VIEW deletion has been started")
        view?.delete()
        Timber.tag("CouchbaseView").i("NOTES_VIEW has been deleted")
        view = null
    }

    var view:View?=null
}
