package eu.eldenia.data.couchbase.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper for one SessionData. readDoc and writeDoc must keep the same field order: id,
 * file size, file id, then status name.
 */
public class DocFile$$Parcelable implements Parcelable, org.parceler.d_2<SessionData> {
    private SessionData doc;
    public static final Parcelable.Creator<DocFile$$Parcelable> CREATOR = new Parcelable.Creator<DocFile$$Parcelable>() {

        @Override
        public DocFile$$Parcelable createFromParcel(Parcel parcel) {
            return new DocFile$$Parcelable(readDoc(parcel, new org.parceler.a_2()));
        }

        @Override
        public DocFile$$Parcelable[] newArray(int size) {
            return new DocFile$$Parcelable[size];
        }
    };

    /**
     * Reads an entry written by writeDoc. An id already seen in this identityMap returns the
     * earlier instance instead of reading fields, so a shared reference comes back shared.
     */
    public static SessionData readDoc(Parcel parcel, org.parceler.a_2 identityMap) {
        SessionData doc;
        int id = parcel.readInt();
        if (! identityMap.a(id)) {
            int key = identityMap.a();
            doc = new SessionData();
            identityMap.a(key, doc);
            doc.setFileSize(parcel.readLong());
            doc.setFileId(parcel.readString());
            String status = parcel.readString();
            // Status travels as its enum name. A null name stays null, and a name with no matching
            // constant makes valueOf throw.
            doc.setStatus(status == null ? null : FileStatus.valueOf(status));
            identityMap.a(id, doc);
        } else {
            // As the thrown message says, this branch stops reading on an instance loop.
            if (identityMap.b(id)) {
                throw new org.parceler.e("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            doc = (SessionData) identityMap.c(id);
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
        writeDoc(doc, parcel, flags, new org.parceler.a_2());
    }

    /**
     * The id is always written first. A doc already written through this identityMap is written as
     * its id alone, which readDoc resolves back to the same instance.
     */
    public static void writeDoc(SessionData doc, Parcel parcel, int flags, org.parceler.a_2 identityMap) {
        int id = identityMap.b(doc);
        if (id == -1) {
            id = identityMap.a(doc);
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
    public SessionData b() {
        return getDoc();
    }
}
