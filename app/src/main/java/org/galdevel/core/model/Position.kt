/*
 * Carries a position fix across processes as two doubles and then two ints, written and read
 * strictly in constructor order. Because the creator passes its reads by position, swapping
 * latitude and longitude in either method alone would exchange them silently rather than fail.
 */
package org.galdevel.core.model

import android.os.Parcel
import android.os.Parcelable

/** A position fix: degrees, metres above sea level and [time] in seconds since the epoch. */
data class Position(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Int = 0,
    val time: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(altitude)
        parcel.writeInt(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> =
            object : Parcelable.Creator<Position> {
                override fun createFromParcel(parcel: Parcel): Position =
                    Position(parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
            }
    }
}
