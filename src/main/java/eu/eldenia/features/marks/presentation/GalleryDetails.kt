/*
 * Carries a gallery's title, timestamp, start index and photo source list between Android
 * components as a Parcelable. writeToParcel writes the four fields in a fixed order and the
 * creator reads them back in that same order, so any added field must take the same position on
 * both sides.
 */
package eu.eldenia.features.marks.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalleryDetails(
    val title: String,
    val timestamp: String,
    val startAtIndex: Int,
    val photoSources: List<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(timestamp)
        out.writeInt(startAtIndex)
        out.writeStringList(photoSources)
    }

    class GalleryDetailsCreator : Parcelable.Creator<GalleryDetails> {
        override fun createFromParcel(parcel: Parcel): GalleryDetails {
            return GalleryDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<GalleryDetails?> {
            // Return a newly-constructed array of the given size.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GalleryDetails> = GalleryDetailsCreator()
    }
}
