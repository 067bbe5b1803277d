/*
 * Models one mesh payload with its addressing, timing, packet id, delivery status and channel, in
 * a form that both kotlinx serialization and Android parcels can carry. The parcel format is
 * purely positional: writeToParcel emits eight values and readFromParcel consumes the same eight
 * in the same order, so a field added, removed or moved must change both methods together. The
 * creator builds an all-default packet and lets readFromParcel fill it, so there is a single read
 * path.
 */
package org.galdevel.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An application payload sent to or received from the mesh. The database keeps it as JSON text in
 * `packet.data`; the mesh service passes it across processes as a [Parcelable].
 *
 * The properties are `var` because [readFromParcel] overwrites a caller's packet in place with the
 * one the service wrote back.
 */
@Serializable
data class DataPacket(
    var to: String? = null,
    var bytes: ByteArray? = null,
    var dataType: Int = 0,
    var from: String? = null,
    var time: Long = 0,
    var id: Int = 0,
    var status: MessageStatus = MessageStatus.UNKNOWN,
    var channel: Int = 0,
) : Parcelable {
    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /** Writes the fields in constructor order; [readFromParcel] reads them back in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeByteArray(bytes)
        parcel.writeInt(dataType)
        parcel.writeString(from)
        parcel.writeLong(time)
        parcel.writeInt(id)
        // The status travels as its ordinal and is read back by indexing MessageStatus.entries, so
        // both ends need the same enum order, and an ordinal outside it throws.
        parcel.writeInt(status.ordinal)
        parcel.writeInt(channel)
    }

    /** Replaces every field of this packet with the ones [writeToParcel] wrote to [parcel]. */
    fun readFromParcel(parcel: Parcel) {
        to = parcel.readString()
        // createByteArray returns null where writeByteArray wrote a null array, so a packet
        // without payload stays null.
        bytes = parcel.createByteArray()
        dataType = parcel.readInt()
        from = parcel.readString()
        time = parcel.readLong()
        id = parcel.readInt()
        status = MessageStatus.entries[parcel.readInt()]
        channel = parcel.readInt()
    }

    companion object {
        /** The [to] of a packet for every node. */
        const val ID_BROADCAST: String = "^all"

        /** The node number that [ID_BROADCAST] stands for (0xFFFFFFFF). */
        const val NODENUM_BROADCAST: Int = -1

        @JvmField
        val CREATOR: Parcelable.Creator<DataPacket> =
            object : Parcelable.Creator<DataPacket> {
                override fun createFromParcel(parcel: Parcel): DataPacket = DataPacket().apply { readFromParcel(parcel) }

                override fun newArray(size: Int): Array<DataPacket?> = arrayOfNulls(size)
            }
    }
}
