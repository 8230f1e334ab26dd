/*
 * A fishing technique held as a code plus custom text, parcelled with code written before
 * customValue and read back in that order; the companion supplies the shared empty instance and an
 * "other" factory.
 */
package eu.eldenia.features.marks.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class FishingTechnique(val code: String = "", val customValue: String = ""): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(customValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FishingTechnique> {
        /**
         * Shared instance with both fields empty, returned by getEmpty(); ZaldeTro uses it as its
         * default technique.
         */
        private val EMPTY: FishingTechnique = FishingTechnique("")
        override fun createFromParcel(parcel: Parcel): FishingTechnique {
            return FishingTechnique(parcel)
        }

        fun getEmpty() = EMPTY

        override fun newArray(size: Int): Array<FishingTechnique?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a technique from user-entered text: the code is always "other" and the text goes
         * into customValue, so equal text yields equal objects under data-class equality.
         */
        fun ofOther(other: String): FishingTechnique {
            return FishingTechnique(
                code = "other",
                customValue = other
            )
        }
    }


}
