/*
 * Converts a SessionData to and from an Android Parcel using the Parceler library's
 * IdentityCollection. The collection gives each instance an integer id, so an instance met again
 * in the same parcel is written as that id alone. writeDoc and readDoc must keep the same field
 * order: id, file size, file id, then the status name.
 */
package eu.eldenia.data.couchbase.document;

import android.os.Parcel;
import android.os.Parcelable;

public class DocFile$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<SessionData> {
    private SessionData doc;
    public static final Parcelable.Creator<DocFile$$Parcelable> CREATOR = new Parcelable.Creator<DocFile$$Parcelable>() {

        @Override
        public DocFile$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity map, as writeToParcel does, so ids only
            // have meaning within one parcel.
            return new DocFile$$Parcelable(readDoc(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public DocFile$$Parcelable[] newArray(int size) {
            return new DocFile$$Parcelable[size];
        }
    };

    public static SessionData readDoc(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        SessionData doc;
        int id = parcel.readInt();
        if (! identityMap.containsKey(id)) {
            // Reserving the next id before the fields are read marks this instance as under
            // construction. A reference back to it met while it is being built hits the isReserved
            // check below and throws.
            int key = identityMap.reserve();
            doc = new SessionData();
            identityMap.put(key, doc);
            doc.setFileSize(parcel.readLong());
            doc.setFileId(parcel.readString());
            String status = parcel.readString();
            // A status written as a null string comes back as null. Any other text must be an
            // exact FileStatus constant name, or valueOf throws IllegalArgumentException.
            doc.setStatus(status == null ? null : FileStatus.valueOf(status));
            identityMap.put(id, doc);
        } else {
            if (identityMap.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            doc = (SessionData) identityMap.get(id);
        }
        return doc;
    }

    public DocFile$$Parcelable(SessionData doc) {
        this.doc = doc;
    }

    public SessionData getDoc() {
        return doc;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeDoc(doc, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void writeDoc(SessionData doc, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this instance is not yet in this parcel, so its fields follow the new id;
        // otherwise only the earlier id is written.
        int id = identityMap.getKey(doc);
        if (id == -1) {
            id = identityMap.put(doc);
            parcel.writeInt(id);
            parcel.writeLong(doc.getFileSize());
            parcel.writeString(doc.getFileId());
            FileStatus status = doc.getStatus();
            parcel.writeString(status == null ? null : status.name());
        } else {
            parcel.writeInt(id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SessionData getParcel() {
        return getDoc();
    }
}
