/*
 * Lets a DocMark travel in an Android Parcel by wrapping it as a Parcelable. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to the static writer and reader, which
 * stream the fields in one fixed order. The identity collection lets a mark that was already
 * written in the same pass be sent as its key alone, and the reader resolves such keys to the
 * instance it built before. The map is streamed as a size, then for each entry a key, a presence
 * flag and the value.
 */
package eu.eldenia.data.couchbase.document

import android.os.Parcel
import android.os.Parcelable

class `DocMark$$Parcelable`(private val mark: DocMark) : Parcelable, org.parceler.ParcelWrapper<DocMark> {

    override fun getParcel(): DocMark {
        return mark
    }

    /**
     * No file descriptors or other special objects are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new identity collection per top-level write means identity keys only span this one
        // parcel.
        writeMarkToParcel(mark, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`DocMark$$Parcelable`> = object : Parcelable.Creator<`DocMark$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `DocMark$$Parcelable` {
                return `DocMark$$Parcelable`(readMarkFromParcel(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DocMark$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // The field order here must match readMarkFromParcel.
        @JvmStatic
        fun writeMarkToParcel(mark: DocMark, dest: Parcel, flags: Int, identity: org.parceler.IdentityCollection) {
            // When identity.getKey gives a key other than -1, only that key is written and all fields
            // are skipped.
            val identityKey = identity.getKey(mark)
            if (identityKey != -1) {
                dest.writeInt(identityKey)
            } else {
                // The mark is registered before its fields are written, so any later reference to
                // it in the same pass writes only its key.
                val localIdentityKey = identity.put(mark)
                dest.writeInt(localIdentityKey)
                dest.writeString(mark.markDescription)
                dest.writeString(mark.associatedSession)
                dest.writeLong(mark.userDefinedTime)
                dest.writeDouble(mark.latitude)
                // The enum name is written here and read with MarkType.valueOf, which differs from
                // the toStoredValue form used when saving to the database.
                dest.writeString(mark.markType.name)
                dest.writeString(mark.title)
                // A size of -1 stands for a null map; the reader turns any negative size back into
                // null.
                if (mark.markData == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(mark.markData.size)
                    // Each entry writes its key, then 1 and the long, or -1 alone for a null
                    // value; for example {"a" to 5} gives size 1, "a", 1, 5L.
                    for ((key, value: Long?) in mark.markData) {
                        dest.writeString(key)
                        if (value == null) {
                            dest.writeInt(-1)
                        } else {
                            dest.writeInt(1)
                            dest.writeLong(value)
                        }
                    }
                }
                // Longitude comes after the map, not beside latitude, because the reader expects
                // it in this place.
                dest.writeDouble(mark.longitude)
                // The base document fields rev, created, id and updated are written last, in the
                // same order they are read.
                dest.writeString(mark.getRev())
                dest.writeLong(mark.getCreated())
                dest.writeString(mark.getId())
                dest.writeLong(mark.getUpdated())
            }
        }

        @JvmStatic
        fun readMarkFromParcel(`in`: Parcel, identity: org.parceler.IdentityCollection): DocMark {
            // The first int is always an identity key, whether the writer sent a full mark or only
            // a reference.
            val localParcelableId = `in`.readInt()
            val mark: DocMark
            // A known key gives back the instance built earlier; a key that is only reserved means
            // that instance is still being built, so reading stops with an error.
            if (identity.containsKey(localParcelableId)) {
                if (identity.isReserved(localParcelableId)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                mark = identity.get(localParcelableId) as DocMark
            } else {
                // A local slot is reserved and filled with the empty mark at once, so the fields
                // can be read into an object that already has a place in the collection.
                val localKey = identity.reserve()
                mark = DocMark()
                identity.put(localKey, mark)
                mark.markDescription = `in`.readString()
                mark.associatedSession = `in`.readString()
                mark.userDefinedTime = `in`.readLong()
                mark.latitude = `in`.readDouble()
                // valueOf throws IllegalArgumentException for a name that is not a MarkType
                // constant, and the !! throws if the string is null.
                mark.markType = MarkType.valueOf(`in`.readString()!!)
                mark.title = `in`.readString()

                // A negative size means the writer had a null map.
                val `markData$ParcelSize` = `in`.readInt()
                val map: HashMap<String, Long?>?
                if (`markData$ParcelSize` < 0) {
                    map = null
                } else {
                    // The capacity comes from MapsUtil so that the expected number of entries fits
                    // without rehashing.
                    map = HashMap(org.parceler.MapsUtil.initialHashMapCapacity(`markData$ParcelSize`))

                    for (i in 0 until `markData$ParcelSize`) {
                        val key = `in`.readString()!!
                        val value: Long?
                        val readInt = `in`.readInt()

                        // A negative flag means the writer had a null value for this key, and no
                        // long follows.
                        if (readInt < 0) {
                            value = null
                        } else {
                            value = `in`.readLong()
                        }

                        map.put(key, value)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                mark.markData = map as Map<String, Long>
                mark.longitude = `in`.readDouble()
                mark.setRev(`in`.readString())
                mark.setCreated(`in`.readLong())
                mark.setId(`in`.readString())
                mark.setUpdated(`in`.readLong())
                // The writer's key is mapped to the finished mark only after every field is read,
                // so later references in the same stream resolve to this instance.
                identity.put(localParcelableId, mark)
            }
            return mark
        }
    }
}
