/*
 * Writes a GalleryDetails to and from an Android Parcel and wraps it as a Parcelable. Its wire
 * format is an identity key followed by title, timestamp, startAtIndex, a list size and each photo
 * source. An IdentityCollection per read or write lets a repeated instance travel as its key
 * alone. On read, a reserved key marks an instance still being built and triggers the loop error.
 */
package eu.eldenia.app.mark;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleryDetails$$Parcelable implements Parcelable, ParcelWrapper<GalleryDetails> {
    /**
     * Each unparcel starts with a fresh IdentityCollection, so keys mean something only within a
     * single parcel.
     */
    public static final Creator<GalleryDetails$$Parcelable> CREATOR = new Creator<GalleryDetails$$Parcelable>() {
        @Override
        public GalleryDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new GalleryDetails$$Parcelable(GalleryDetails$$Parcelable.readGalleryDetails(parcel, new IdentityCollection()));
        }

        @Override
        public GalleryDetails$$Parcelable[] newArray(int size) {
            return new GalleryDetails$$Parcelable[size];
        }
    };
    private GalleryDetails details;

    @Override
    public int describeContents() {
        return 0;
    }

    public GalleryDetails$$Parcelable(GalleryDetails galleryDetails) {
        this.details = galleryDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per write matches the fresh one the CREATOR uses on read.
        writeGalleryDetails(this.details, parcel, flags, new IdentityCollection());
    }

    public static void writeGalleryDetails(GalleryDetails galleryDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        // an instance already written is stored only as its identity key
        int identity = identityMap.getKey(galleryDetails);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key is written before the fields so the reader can register the instance under it.
        parcel.writeInt(identityMap.put(galleryDetails));
        parcel.writeString(galleryDetails.getTitle());
        parcel.writeString(galleryDetails.getTimestamp());
        parcel.writeInt(galleryDetails.getStartAtIndex());
        if (galleryDetails.getPhotoSources() == null) {
            // A size of -1 stands for a null list, and the reader treats any negative size as
            // null.
            parcel.writeInt(-1);
            return;
        }
        // For example, a list of "a" and "b" is written as 2, "a", "b", which the reader rebuilds
        // into an ArrayList of capacity 2.
        parcel.writeInt(galleryDetails.getPhotoSources().size());
        for (String photoSource : galleryDetails.getPhotoSources()) {
            parcel.writeString(photoSource);
        }
    }

    public static GalleryDetails readGalleryDetails(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<String> photoSources;
        int identity = parcel.readInt();
        // A known key means this instance was already read in this parcel, so the same object is
        // returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GalleryDetails) identityMap.get(identity);
        }
        // Reserving before reading the fields marks this instance as in progress, which is what
        // lets the isReserved check catch a cycle.
        int reservation = identityMap.reserve();
        String title = parcel.readString();
        String timestamp = parcel.readString();
        int startAtIndex = parcel.readInt();
        int photoSourcesSize = parcel.readInt();
        if (photoSourcesSize < 0) {
            photoSources = null;
        } else {
            photoSources = new ArrayList<>(photoSourcesSize);
            for (int i = 0; i < photoSourcesSize; i++) {
                photoSources.add(parcel.readString());
            }
        }
        GalleryDetails galleryDetails = new GalleryDetails(title, timestamp, startAtIndex, photoSources);
        // The finished object is stored under both the reservation and the key that was read.
        // Later references to either will then resolve to it.
        identityMap.put(reservation, galleryDetails);
        identityMap.put(identity, galleryDetails);
        return galleryDetails;
    }

    @Override
    public GalleryDetails getParcel() {
        return this.details;
    }
}
