/*
 * Carries a node's user id and names across processes as three strings, written and read in
 * constructor order. The reader turns any null string back into an empty one, matching the
 * defaults, so a user always comes out with three non-null fields.
 */
package org.galdevel.core.model

import android.os.Parcel
import android.os.Parcelable

/** The user of a node: its id (`!hex` of the node number) and names. */
data class MeshUser(
    val id: String = "",
    val longName: String = "",
    val shortName: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(longName)
        parcel.writeString(shortName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshUser> =
            object : Parcelable.Creator<MeshUser> {
                override fun createFromParcel(parcel: Parcel): MeshUser =
                    MeshUser(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

                override fun newArray(size: Int): Array<MeshUser?> = arrayOfNulls(size)
            }
    }
}
