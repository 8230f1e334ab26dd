/*
 * A bait choice made of a code and free text, parcelled as code then customValue; the companion
 * also offers a shared empty instance and a factory for user-typed bait.
 */
package eu.eldenia.features.marks.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class FishingBait(val code: String = "", val customValue: String = ""): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(customValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FishingBait> {

        private val EMPTY: FishingBait = FishingBait("")
        override fun createFromParcel(parcel: Parcel): FishingBait {
            return FishingBait(parcel)
        }

        override fun newArray(size: Int): Array<FishingBait?> {
            return arrayOfNulls(size)
        }

        fun getEmpty() = EMPTY


        /**
         * Wraps free text under the fixed code "other", keeping the text itself in customValue.
         */
        fun ofOther(other: String): FishingBait {
            return FishingBait("other", other)
        }
    }


}
