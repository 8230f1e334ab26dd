/*
 * Lets a DocSession travel in an Android Parcel by wrapping it as a Parcelable. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to the static writer and reader. The
 * session data is handed to the DocFile$$Parcelable helpers with the same collection, so objects
 * already seen in the pass are written as a key only. The location is written as a nested
 * Parcelable. A key that comes back reserved but unfilled means an instance loop, and reading
 * stops with an exception.
 */
package eu.eldenia.data.couchbase.document

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class `DocSession$$Parcelable`(private val session: DocSession) : Parcelable, org.parceler.ParcelWrapper<DocSession> {

    override fun getParcel(): DocSession {
        return session
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new identity collection per top-level write means identity keys only span this one
        // parcel.
        writeSessionToParcel(session, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`DocSession$$Parcelable`> = object : Parcelable.Creator<`DocSession$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `DocSession$$Parcelable` {
                return `DocSession$$Parcelable`(readSessionFromParcel(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DocSession$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // The field order here must match readSessionFromParcel.
        @JvmStatic
        fun writeSessionToParcel(session: DocSession, dest: Parcel, flags: Int, identity: org.parceler.IdentityCollection) {
            // When identity.getKey gives a key other than -1, only that key is written, and the reader
            // takes the session from identity instead of reading fields.
            val identityKey = identity.getKey(session)
            if (identityKey != -1) {
                dest.writeInt(identityKey)
            } else {
                // The session is registered before its fields are written, so a reference back to
                // it from inside data writes only its key.
                val localIdentityKey = identity.put(session)
                dest.writeInt(localIdentityKey)
                dest.writeLong(session.duration)
                // Passing the same identity collection lets data and the session share one key
                // space, and readDoc must consume exactly what writeDoc writes here.
                `DocFile$$Parcelable`.writeDoc(session.data, dest, flags, identity)
                dest.writeInt(session.sessionType)
                // writeParcelable accepts a null location and writes the Location's class with its
                // contents; readParcelable undoes this in the same place.
                dest.writeParcelable(session.location, flags)
                dest.writeString(session.text)
                dest.writeLong(session.endTime)
                dest.writeString(session.mac)
                // The base document fields rev, created, id and updated are written last, in the
                // same order they are read.
                dest.writeString(session.getRev())
                dest.writeLong(session.getCreated())
                dest.writeString(session.getId())
                dest.writeLong(session.getUpdated())
            }
        }

        @JvmStatic
        fun readSessionFromParcel(`in`: Parcel, identity: org.parceler.IdentityCollection): DocSession {
            val localParcelableId = `in`.readInt()
            val session: DocSession
            // A known key gives back the instance built earlier; a key that is only reserved means
            // it is still under construction, so reading stops.
            if (identity.containsKey(localParcelableId)) {
                if (identity.isReserved(localParcelableId)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                session = identity.get(localParcelableId) as DocSession
            } else {
                // A local slot is reserved and filled with the empty session at once, before
                // nested data is read.
                val localKey = identity.reserve()
                session = DocSession()
                identity.put(localKey, session)
                session.duration = `in`.readLong()
                session.data = `DocFile$$Parcelable`.readDoc(`in`, identity)
                session.sessionType = `in`.readInt()
                // This wrapper's class loader is used to resolve the Location class named in the
                // parcel.
                session.location = `in`.readParcelable<Location>(`DocSession$$Parcelable`::class.java.classLoader)
                session.text = `in`.readString()
                session.endTime = `in`.readLong()
                session.mac = `in`.readString()
                session.setRev(`in`.readString())
                session.setCreated(`in`.readLong())
                session.setId(`in`.readString())
                session.setUpdated(`in`.readLong())
                // The writer's key is mapped to the finished session only after all fields are
                // read, so later references resolve to this instance.
                identity.put(localParcelableId, session)
            }
            return session
        }
    }
}
