/*
 * Keeps a CouchbaseUser in SharedPreferences as JSON under one fixed key. saveUser writes the
 * value and also updates the in-memory `user` field; loadUser only reads and parses, and leaves
 * that field unchanged.
 */
package app.store

import android.content.SharedPreferences
import deeper.persistence.couchbase.data.entity.CouchbaseUser
import json.adapter.JsonConverter
import maintenance.putValue

class CouchbaseUserStore(private val preferences: SharedPreferences) {

    companion object

    var user: CouchbaseUser? = null
    fun loadUser(): CouchbaseUser? {
        val jsonUser = preferences.getString("keyCouchbaseUser", null)
        var couchbaseUser: CouchbaseUser? = null

        if (jsonUser != null) {
            try {
                // Any Throwable thrown while parsing is swallowed, so a corrupt stored value and
                // an absent key both give null.
                couchbaseUser =
                    JsonConverter().fromJson<CouchbaseUser>(jsonUser, CouchbaseUser::class.java)

            } catch (e: Throwable) {
                // unreadable stored JSON leaves the user null
            }
        }

        return couchbaseUser
    }

    fun saveUser(couchbaseUser: CouchbaseUser?) {
        preferences.putValue("keyCouchbaseUser", couchbaseUser)
        user = couchbaseUser
    }
}
