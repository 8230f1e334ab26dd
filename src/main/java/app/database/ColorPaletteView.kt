/*
 * Builds a Couchbase Lite map view over documents whose type is bathymetryColorSchema. Each row is
 * keyed by the document's created time as a Long, and its value is the whole document.
 * onDatabaseReady must run first to set view; delete then drops the view's index and clears the
 * reference.
 */
package app.database

import com.couchbase.lite.Database
import com.couchbase.lite.Emitter
import com.couchbase.lite.View
import timber.log.Timber

class ColorPaletteView : DatabaseListener {
    override fun onDatabaseReady(database:Database) {
        view = database.getView("COLOR_PALETTE_VIEW")
        view?.setMap(
            {
                    map:MutableMap<String?, Any?>,
                    emitter:Emitter,
                ->
                if (map["type"].toString().equals("bathymetryColorSchema")) {
                    // Documents with no created entry, or a null one, are skipped. A created value
                    // that is not a whole number is indexed under key 0.
                    map["created"]?.let { emitter.emit(parseCreated(it), map) }
                }
            },
            "1"
        )
    }

    fun parseCreated(any:Any):Long {
        return try {
            val str:String = any.toString()
            if (str == "null") 0 else str.toLong()
        } catch (e:NumberFormatException) {
            Timber.e(e)
            0
        }
    }

    override fun delete() {
        Timber.tag("CouchbaseView")
            .i("COLOR_PALETTE_VIEW deletion has been started")
        view?.delete()
        Timber.tag("CouchbaseView")
            .i("COLOR_PALETTE_VIEW has been deleted")
        view = null
    }

    var view:View? =null
}
