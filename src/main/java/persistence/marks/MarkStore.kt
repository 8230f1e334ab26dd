package persistence.marks

import app.database4.CouchbaseDatabase
import deeper.persistence.couchbase.data.entity.CouchbaseMark

class MarkStore(database: CouchbaseDatabase) : MarkRepository2 {
    private val store = database.marks()

    override suspend fun getAllMarks(): List<CouchbaseMark> = store.load()
    /**
     * Throws NullPointerException when no mark has this id, so callers must pass an existing id.
     */
    override suspend fun getMark(id: String): CouchbaseMark = store.find(id)!!
    /**
     * Throws NullPointerException if the store's update (which creates the document and reads it
     * back) returns null.
     */
    override suspend fun saveMark(id: String, mark: CouchbaseMark) = store.update(id, mark)!!
    override suspend fun updateMark(id: String, mark: CouchbaseMark) = store.save(id, mark)
    override suspend fun delete(id: String) = store.delete(id)
}
