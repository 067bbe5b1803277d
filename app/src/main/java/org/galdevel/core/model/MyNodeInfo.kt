/*
 * Describes the connected radio by its node number, minimum app version and build environment
 * name, and carries them across processes. The parcel holds two ints and then a nullable string,
 * and createFromParcel reads them back by position, so a new field must go in at the same place in
 * both.
 */
package org.galdevel.core.model

import android.os.Parcel
import android.os.Parcelable

/** The radio the service is connected to, as its my_info reported it. */
data class MyNodeInfo(
    val myNodeNum: Int,
    val minAppVersion: Int = 0,
    val pioEnv: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(myNodeNum)
        parcel.writeInt(minAppVersion)
        parcel.writeString(pioEnv)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyNodeInfo> =
            object : Parcelable.Creator<MyNodeInfo> {
                override fun createFromParcel(parcel: Parcel): MyNodeInfo =
                    MyNodeInfo(parcel.readInt(), parcel.readInt(), parcel.readString())

                override fun newArray(size: Int): Array<MyNodeInfo?> = arrayOfNulls(size)
            }
    }
}
