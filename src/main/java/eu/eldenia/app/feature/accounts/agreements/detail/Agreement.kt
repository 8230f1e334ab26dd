/*
 * Holds one agreement's display data and lets Android pass it between components by writing it
 * into a Parcel and rebuilding it. writeToParcel and CREATOR must keep the same field order: four
 * strings, then the two flags written as ints.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import android.os.Parcel
import android.os.Parcelable

data class Agreement(
    val code: String,
    val title: String,
    val description: String,
    val status: String,
    val isMandatory: Boolean,
    val showWarningIcon: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Agreement> {
            // Reads fields back in the order writeToParcel wrote them. A null string fails the !!
            // check, and any nonzero int counts as true.
            override fun createFromParcel(parcel: Parcel) =
                Agreement(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<Agreement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(code)
        out.writeString(title)
        out.writeString(description)
        out.writeString(status)
        out.writeInt(if (isMandatory) 1 else 0)
        out.writeInt(if (showWarningIcon) 1 else 0)
    }
}
