/*
 * Holds the local node's identity and counters as an immutable proto3 message, and converts it to
 * and from the protobuf wire format through the Wire library. The companion ADAPTER is the only
 * codec. Size and both encode paths skip any field still at its default, and decode starts every
 * field at that same default, so an omitted field and a default field read back alike. Bytes under
 * tags the decoder does not recognise are kept in unknownFields and written out again on encode,
 * so a round trip preserves them. Changed values are made through copy or the constructor.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Information about the local node
 */
class MyNodeInfo(
  /**
   * Tells the phone what our node number is
   */
  val my_node_num: Int = 0,
  /**
   * The total number of reboots this node has encountered
   */
  val reboot_count: Int = 0,
  /**
   * The minimum app version that can talk to this device.
   */
  val min_app_version: Int = 0,
  /**
   * Unique identifier for this device.
   */
  val device_id: ByteString = ByteString.EMPTY,
  /**
   * The selected PIO environment used to build this firmware.
   */
  val pio_env: String = "",
  /**
   * Firmware edition the device is running
   */
  val firmware_edition: FirmwareEdition = FirmwareEdition.VANILLA,
  /**
   * Number of nodes in the nodedb
   */
  val nodedb_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MyNodeInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, since no builder type exists for this message; use copy to
   * derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MyNodeInfo) return false
    // Compared first, so two messages with equal declared fields but different retained unknown
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (my_node_num != other.my_node_num) return false
    if (reboot_count != other.reboot_count) return false
    if (min_app_version != other.min_app_version) return false
    if (device_id != other.device_id) return false
    if (pio_env != other.pio_env) return false
    if (firmware_edition != other.firmware_edition) return false
    if (nodedb_count != other.nodedb_count) return false
    return true
  }

  /**
   * Caches the hash in the base class's hashCode slot, where 0 means not yet computed, so a hash
   * that happens to be 0 is recomputed on every call. The unknown bytes and then each field, in
   * declaration order, are folded in with a multiplier of 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + my_node_num.hashCode()
      result = result * 37 + reboot_count.hashCode()
      result = result * 37 + min_app_version.hashCode()
      result = result * 37 + device_id.hashCode()
      result = result * 37 + pio_env.hashCode()
      result = result * 37 + firmware_edition.hashCode()
      result = result * 37 + nodedb_count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """my_node_num=$my_node_num"""
    result += """reboot_count=$reboot_count"""
    result += """min_app_version=$min_app_version"""
    result += """device_id=$device_id"""
    // pio_env is the only String field, and only it passes through sanitize; the other values are
    // inserted with their own toString.
    result += """pio_env=${sanitize(pio_env)}"""
    result += """firmware_edition=$firmware_edition"""
    result += """nodedb_count=$nodedb_count"""
    return result.joinToString(prefix = "MyNodeInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance with the named arguments replaced and leaves the receiver unchanged;
   * unknownFields carries over unless given.
   */
  fun copy(
    my_node_num: Int = this.my_node_num,
    reboot_count: Int = this.reboot_count,
    min_app_version: Int = this.min_app_version,
    device_id: ByteString = this.device_id,
    pio_env: String = this.pio_env,
    firmware_edition: FirmwareEdition = this.firmware_edition,
    nodedb_count: Int = this.nodedb_count,
    unknownFields: ByteString = this.unknownFields
  ): MyNodeInfo = MyNodeInfo(my_node_num, reboot_count, min_app_version, device_id, pio_env, firmware_edition, nodedb_count, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MyNodeInfo> = object : ProtoAdapter<MyNodeInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      MyNodeInfo::class, 
      "type.googleapis.com/galdevel.MyNodeInfo", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // Must total exactly the bytes that encode writes, because length prefixes and buffers are
      // sized from it. Every tag here is at most 15, so each field key fits in one byte; for
      // example my_node_num = 300 costs one key byte plus a two-byte varint, 3 bytes in all.
      override fun encodedSize(value: MyNodeInfo): Int {
        var size = value.unknownFields.size
        if (value.my_node_num != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.my_node_num)
        if (value.reboot_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.reboot_count)
        if (value.min_app_version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.min_app_version)
        if (value.device_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(12, value.device_id)
        // Length-delimited fields cost a key byte, a varint length and the payload, so a
        // 5-character ASCII pio_env adds 1 + 1 + 5 = 7 bytes.
        if (value.pio_env != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.pio_env)
        if (value.firmware_edition != FirmwareEdition.VANILLA) size += FirmwareEdition.ADAPTER.encodedSizeWithTag(14, value.firmware_edition)
        if (value.nodedb_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(15, value.nodedb_count)
        return size
      }

      // Writes set fields in ascending tag order and then the retained unknown bytes, so
      // unrecognised fields follow the known ones.
      override fun encode(writer: ProtoWriter, value: MyNodeInfo) {
        if (value.my_node_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.my_node_num)
        if (value.reboot_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.reboot_count)
        if (value.min_app_version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.min_app_version)
        if (value.device_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 12, value.device_id)
        if (value.pio_env != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.pio_env)
        if (value.firmware_edition != FirmwareEdition.VANILLA) FirmwareEdition.ADAPTER.encodeWithTag(writer, 14, value.firmware_edition)
        if (value.nodedb_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.nodedb_count)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end toward the start, so this overload
      // emits the same parts in the opposite order, unknown bytes first and tag 1 last, giving the
      // same byte sequence as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: MyNodeInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.nodedb_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.nodedb_count)
        if (value.firmware_edition != FirmwareEdition.VANILLA) FirmwareEdition.ADAPTER.encodeWithTag(writer, 14, value.firmware_edition)
        if (value.pio_env != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.pio_env)
        if (value.device_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 12, value.device_id)
        if (value.min_app_version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.min_app_version)
        if (value.reboot_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.reboot_count)
        if (value.my_node_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.my_node_num)
      }

      // Locals start at the proto3 defaults, so a missing field keeps its default. If a tag
      // repeats, the later value overwrites the earlier one. forEachTag returns the bytes gathered
      // by readUnknownField and addUnknownField once the message ends.
      override fun decode(reader: ProtoReader): MyNodeInfo {
        var my_node_num = 0
        var reboot_count = 0
        var min_app_version = 0
        var device_id = ByteString.EMPTY
        var pio_env = ""
        var firmware_edition = FirmwareEdition.VANILLA
        var nodedb_count = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> my_node_num = ProtoAdapter.UINT32.decode(reader)
            8 -> reboot_count = ProtoAdapter.UINT32.decode(reader)
            11 -> min_app_version = ProtoAdapter.UINT32.decode(reader)
            12 -> device_id = ProtoAdapter.BYTES.decode(reader)
            13 -> pio_env = ProtoAdapter.STRING.decode(reader)
            // An enum number with no matching constant is not an error. firmware_edition keeps its
            // prior value, which is VANILLA unless an earlier tag 14 set it. The raw number is
            // stored as an unknown varint under tag 14, so re-encoding writes it back.
            14 -> try {
              firmware_edition = FirmwareEdition.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> nodedb_count = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MyNodeInfo(
          my_node_num = my_node_num,
          reboot_count = reboot_count,
          min_app_version = min_app_version,
          device_id = device_id,
          pio_env = pio_env,
          firmware_edition = firmware_edition,
          nodedb_count = nodedb_count,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknownFields; every declared field, device_id included, is returned
      // as is.
      override fun redact(value: MyNodeInfo): MyNodeInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
