package org.galdevel.core.model

import android.os.Parcel
import android.os.Parcelable

/** A node of the mesh as the service knows it; [lastHeard] is in seconds since the epoch. */
data class NodeInfo(
    val num: Int,
    val user: MeshUser? = null,
    val snr: Float = 0f,
    val lastHeard: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** [user] goes with a 1/0 marker, as IMeshService writes its typed objects. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeInt(if (user != null) 1 else 0)
        user?.writeToParcel(parcel, flags)
        parcel.writeFloat(snr)
        parcel.writeInt(lastHeard)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NodeInfo> =
            object : Parcelable.Creator<NodeInfo> {
                override fun createFromParcel(parcel: Parcel): NodeInfo = NodeInfo(
                    parcel.readInt(),
                    if (parcel.readInt() != 0) MeshUser.CREATOR.createFromParcel(parcel) else null,
                    parcel.readFloat(),
                    parcel.readInt(),
                )

                override fun newArray(size: Int): Array<NodeInfo?> = arrayOfNulls(size)
            }
    }
}
