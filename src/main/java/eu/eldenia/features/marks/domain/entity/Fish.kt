/*
 * A fish identified by id and name that can be passed between Android components as a Parcelable.
 */
package eu.eldenia.features.marks.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Fish(
    val id: String,
    val name: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; the !! throws if the parcel holds
     * a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fish> {
        override fun createFromParcel(parcel: Parcel): Fish {
            return Fish(parcel)
        }

        override fun newArray(size: Int): Array<Fish?> {
            return arrayOfNulls(size)
        }

    }
}
