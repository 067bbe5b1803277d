/*
 * Gives Room the paired column conversions for every entity, and each read conversion must invert
 * its write or a value changes on a save and reload. The DAO code calls them through a shared
 * converters instance, as the message queries do for the data text and the sfpp_hash blob. Only
 * the ByteString and string-list pairs accept null; the others expect a value.
 */
package org.galdevel.core.database

import androidx.room3.ColumnTypeConverter
import kotlinx.serialization.json.Json
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.galdevel.proto.DeviceMetadata
import org.galdevel.proto.FromRadio
import org.galdevel.proto.Paxcount
import org.galdevel.proto.Position
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User

/**
 * Column conversions for the entities: protos are stored as their wire encoding, a [DataPacket] and
 * string lists as JSON text, a [MessageStatus] as its ordinal.
 */
class Converters {
    /**
     * Decodes with the default Json instance, which throws on malformed text and on keys the
     * DataPacket serializer does not know.
     */
    @ColumnTypeConverter
    fun dataFromString(value: String): DataPacket = Json.decodeFromString(DataPacket.serializer(), value)

    @ColumnTypeConverter
    fun dataToString(value: DataPacket): String = Json.encodeToString(DataPacket.serializer(), value)

    /**
     * Passes null through, so a NULL blob column such as sfpp_hash stays null instead of becoming
     * an empty ByteString.
     */
    @ColumnTypeConverter
    fun bytesToByteString(value: ByteArray?): ByteString? = value?.toByteString()

    @ColumnTypeConverter
    fun byteStringToBytes(value: ByteString?): ByteArray? = value?.toByteArray()

    /** A number no [MessageStatus] has, as a newer app version may have stored, reads as UNKNOWN. */
    @ColumnTypeConverter
    fun intToMessageStatus(value: Int): MessageStatus = MessageStatus.entries.getOrElse(value) { MessageStatus.UNKNOWN }

    /**
     * Stores the declaration index, so reordering or inserting MessageStatus entries changes what
     * existing rows mean; for example, a row holding 2 reads back as whichever entry is declared
     * third.
     */
    @ColumnTypeConverter
    fun messageStatusToInt(value: MessageStatus): Int = value.ordinal

    /**
     * Wire decoding throws on bytes that are not a valid User message, and the other proto readers
     * below behave the same way.
     */
    @ColumnTypeConverter
    fun bytesToUser(bytes: ByteArray): User = User.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun userToBytes(value: User): ByteArray = value.encode()

    @ColumnTypeConverter
    fun bytesToPosition(bytes: ByteArray): Position = Position.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun positionToBytes(value: Position): ByteArray = value.encode()

    @ColumnTypeConverter
    fun bytesToTelemetry(bytes: ByteArray): Telemetry = Telemetry.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun telemetryToBytes(value: Telemetry): ByteArray = value.encode()

    @ColumnTypeConverter
    fun bytesToPaxcounter(bytes: ByteArray): Paxcount = Paxcount.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun paxCounterToBytes(value: Paxcount): ByteArray = value.encode()

    @ColumnTypeConverter
    fun bytesToFromRadio(bytes: ByteArray): FromRadio = FromRadio.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun fromRadioToBytes(value: FromRadio): ByteArray = value.encode()

    @ColumnTypeConverter
    fun bytesToMetadata(bytes: ByteArray): DeviceMetadata = DeviceMetadata.ADAPTER.decode(bytes)

    @ColumnTypeConverter
    fun metadataToBytes(value: DeviceMetadata): ByteArray = value.encode()

    /** Writes the list as a JSON array; null stays null. */
    @ColumnTypeConverter
    fun toStringList(value: List<String>?): String? = value?.let { Json.encodeToString(it) }

    @ColumnTypeConverter
    fun fromStringList(value: String?): List<String>? = value?.let { Json.decodeFromString(it) }
}
