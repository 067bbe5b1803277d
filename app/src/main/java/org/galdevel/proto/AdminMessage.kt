/*
 * Defines the ADMIN_APP payload as a protobuf message whose thirty nullable fields act as one
 * oneof, together with its nested OtaReboot. The constructor's check keeps at most one field set,
 * and every way of building an instance goes through it: decode, copy and direct calls. ADAPTER
 * turns instances into bytes and back. encodedSize and both encode methods write each non-null
 * field under its tag and append the unknown fields kept from decode last. decode gathers tags
 * into locals before making one constructor call. equals, hashCode, toString, copy and the adapter
 * all list the same thirty fields, so a new field must be added to every list in step.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * The payload of an ADMIN_APP packet: a request to a node's radio to change or report its settings or to act, or the
 * radio's response to a request. At most one of its fields may be set.
 */
class AdminMessage(
  /**
   * Asks the node for its owner, the User of its get_owner_response.
   */
  val get_owner_request: Boolean? = null,
  /**
   * The node's owner.
   */
  val get_owner_response: User? = null,
  /**
   * Makes this User the node's owner.
   */
  val set_owner: User? = null,
  /**
   * Asks for one part of the node's config; the value is the Config field number of that part.
   */
  val get_config_request: Int? = null,
  /**
   * The config part asked for.
   */
  val get_config_response: Config? = null,
  /**
   * Replaces the config part it carries.
   */
  val set_config: Config? = null,
  /**
   * Asks for one module's config; the value is the ModuleConfig field number of that module.
   */
  val get_module_config_request: Int? = null,
  /**
   * The module config asked for.
   */
  val get_module_config_response: ModuleConfig? = null,
  /**
   * Replaces the module config it carries.
   */
  val set_module_config: ModuleConfig? = null,
  /**
   * Asks for the channel at this index.
   */
  val get_channel_request: Int? = null,
  /**
   * The channel asked for.
   */
  val get_channel_response: Channel? = null,
  /**
   * Puts the channel at its index.
   */
  val set_channel: Channel? = null,
  /**
   * Asks for the node's ringtone.
   */
  val get_ringtone_request: Boolean? = null,
  /**
   * The node's ringtone.
   */
  val get_ringtone_response: String? = null,
  /**
   * Replaces the node's ringtone.
   */
  val set_ringtone: String? = null,
  /**
   * Asks for the node's canned messages.
   */
  val get_canned_messages_request: Boolean? = null,
  /**
   * The node's canned messages, separated by '|'.
   */
  val get_canned_messages_response: String? = null,
  /**
   * Replaces the node's canned messages, separated by '|'.
   */
  val set_canned_messages: String? = null,
  /**
   * Asks how the node is connected (Wi-Fi, Ethernet, Bluetooth, serial).
   */
  val get_connection_status_request: Boolean? = null,
  /**
   * How the node is connected.
   */
  val get_connection_status_response: DeviceConnectionStatus? = null,
  /**
   * Holds back the settings that follow until commit_edit_settings.
   */
  val begin_edit_settings: Boolean? = null,
  /**
   * Applies the settings sent since begin_edit_settings.
   */
  val commit_edit_settings: Boolean? = null,
  /**
   * Drops the node of this number from the node's node DB.
   */
  val remove_by_nodenum: Int? = null,
  /**
   * Empties the node's node DB; true keeps the favorite nodes.
   */
  val nodedb_reset: Boolean? = null,
  /**
   * Fixes the node's position at this one.
   */
  val set_fixed_position: Position? = null,
  /**
   * Shuts the node down.
   */
  val shutdown: Boolean? = null,
  /**
   * Reboots the node.
   */
  val reboot: Boolean? = null,
  /**
   * Resets the node to its factory settings.
   */
  val factory_reset: Boolean? = null,
  /**
   * Reboots the node into its firmware-update (DFU) mode.
   */
  val enter_dfu_mode: Boolean? = null,
  /**
   * Reboots the node into its over-the-air update mode.
   */
  val reboot_ota: OtaReboot? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AdminMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * countNonNull counts every non-null field, so false, 0 and an empty string all count as set.
   * AdminMessage(reboot = true, shutdown = false) fails here with IllegalArgumentException and
   * this message. AdminMessage() with nothing set passes.
   */
  init {
    // The list must name every field, or a message could carry a second field that this check
    // never counts.
    require(countNonNull(get_owner_request, get_owner_response, set_owner, get_config_request,
        get_config_response, set_config, get_module_config_request, get_module_config_response,
        set_module_config, get_channel_request, get_channel_response, set_channel,
        get_ringtone_request, get_ringtone_response, set_ringtone, get_canned_messages_request,
        get_canned_messages_response, set_canned_messages, get_connection_status_request, get_connection_status_response,
        begin_edit_settings, commit_edit_settings, remove_by_nodenum, nodedb_reset,
        set_fixed_position, shutdown, reboot, factory_reset,
        enter_dfu_mode, reboot_ota,
    ) <= 1) {
      "At most one field of AdminMessage may be non-null"
    }
  }

  /**
   * There is no builder, since the builder type is Nothing. New values come from the constructor
   * or from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Checks identity first. Any other class, OtaReboot included, never matches.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdminMessage) return false
    // Retained unknown bytes take part, so two messages with the same set field but different
    // unknown fields are unequal.
    if (unknownFields != other.unknownFields) return false
    // A null differs from false, because null means the field is not set while false was sent on
    // the wire.
    if (get_owner_request != other.get_owner_request) return false
    if (get_owner_response != other.get_owner_response) return false
    // Nested messages compare through their own equals, so they are equal by content, not by
    // identity.
    if (set_owner != other.set_owner) return false
    if (get_config_request != other.get_config_request) return false
    if (get_config_response != other.get_config_response) return false
    if (set_config != other.set_config) return false
    if (get_module_config_request != other.get_module_config_request) return false
    if (get_module_config_response != other.get_module_config_response) return false
    if (set_module_config != other.set_module_config) return false
    // Int fields compare by value, so two requests for the same channel index are equal.
    if (get_channel_request != other.get_channel_request) return false
    if (get_channel_response != other.get_channel_response) return false
    if (set_channel != other.set_channel) return false
    if (get_ringtone_request != other.get_ringtone_request) return false
    if (get_ringtone_response != other.get_ringtone_response) return false
    if (set_ringtone != other.set_ringtone) return false
    if (get_canned_messages_request != other.get_canned_messages_request) return false
    if (get_canned_messages_response != other.get_canned_messages_response) return false
    if (set_canned_messages != other.set_canned_messages) return false
    if (get_connection_status_request != other.get_connection_status_request) return false
    if (get_connection_status_response != other.get_connection_status_response) return false
    if (begin_edit_settings != other.begin_edit_settings) return false
    if (commit_edit_settings != other.commit_edit_settings) return false
    if (remove_by_nodenum != other.remove_by_nodenum) return false
    if (nodedb_reset != other.nodedb_reset) return false
    if (set_fixed_position != other.set_fixed_position) return false
    if (shutdown != other.shutdown) return false
    if (reboot != other.reboot) return false
    if (factory_reset != other.factory_reset) return false
    if (enter_dfu_mode != other.enter_dfu_mode) return false
    if (reboot_ota != other.reboot_ota) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet. A hash that
    // comes out as exactly 0 is therefore recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      // Unknown fields seed the hash, consistent with equals comparing them.
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the field's hash. A null field adds
      // 0, so only the set field and the unknown fields move the result.
      result = result * 37 + (get_owner_request?.hashCode() ?: 0)
      result = result * 37 + (get_owner_response?.hashCode() ?: 0)
      result = result * 37 + (set_owner?.hashCode() ?: 0)
      result = result * 37 + (get_config_request?.hashCode() ?: 0)
      result = result * 37 + (get_config_response?.hashCode() ?: 0)
      result = result * 37 + (set_config?.hashCode() ?: 0)
      result = result * 37 + (get_module_config_request?.hashCode() ?: 0)
      result = result * 37 + (get_module_config_response?.hashCode() ?: 0)
      result = result * 37 + (set_module_config?.hashCode() ?: 0)
      result = result * 37 + (get_channel_request?.hashCode() ?: 0)
      result = result * 37 + (get_channel_response?.hashCode() ?: 0)
      result = result * 37 + (set_channel?.hashCode() ?: 0)
      result = result * 37 + (get_ringtone_request?.hashCode() ?: 0)
      result = result * 37 + (get_ringtone_response?.hashCode() ?: 0)
      result = result * 37 + (set_ringtone?.hashCode() ?: 0)
      result = result * 37 + (get_canned_messages_request?.hashCode() ?: 0)
      result = result * 37 + (get_canned_messages_response?.hashCode() ?: 0)
      result = result * 37 + (set_canned_messages?.hashCode() ?: 0)
      result = result * 37 + (get_connection_status_request?.hashCode() ?: 0)
      result = result * 37 + (get_connection_status_response?.hashCode() ?: 0)
      result = result * 37 + (begin_edit_settings?.hashCode() ?: 0)
      result = result * 37 + (commit_edit_settings?.hashCode() ?: 0)
      result = result * 37 + (remove_by_nodenum?.hashCode() ?: 0)
      result = result * 37 + (nodedb_reset?.hashCode() ?: 0)
      result = result * 37 + (set_fixed_position?.hashCode() ?: 0)
      result = result * 37 + (shutdown?.hashCode() ?: 0)
      result = result * 37 + (reboot?.hashCode() ?: 0)
      result = result * 37 + (factory_reset?.hashCode() ?: 0)
      result = result * 37 + (enter_dfu_mode?.hashCode() ?: 0)
      result = result * 37 + (reboot_ota?.hashCode() ?: 0)
      // Stored so that later calls return at once, which relies on the message never changing
      // after construction.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Collects only the fields that are set. Unknown fields are never printed.
    val result = mutableListOf<String>()
    // Nested messages, such as the owner User here, print through their own toString.
    if (get_owner_request != null) result += """get_owner_request=$get_owner_request"""
    if (get_owner_response != null) result += """get_owner_response=$get_owner_response"""
    if (set_owner != null) result += """set_owner=$set_owner"""
    if (get_config_request != null) result += """get_config_request=$get_config_request"""
    if (get_config_response != null) result += """get_config_response=$get_config_response"""
    if (set_config != null) result += """set_config=$set_config"""
    if (get_module_config_request != null) result += """get_module_config_request=$get_module_config_request"""
    if (get_module_config_response != null) result += """get_module_config_response=$get_module_config_response"""
    if (set_module_config != null) result += """set_module_config=$set_module_config"""
    if (get_channel_request != null) result += """get_channel_request=$get_channel_request"""
    if (get_channel_response != null) result += """get_channel_response=$get_channel_response"""
    if (set_channel != null) result += """set_channel=$set_channel"""
    if (get_ringtone_request != null) result += """get_ringtone_request=$get_ringtone_request"""
    if (get_ringtone_response != null) result += """get_ringtone_response=$get_ringtone_response"""
    if (set_ringtone != null) result += """set_ringtone=$set_ringtone"""
    if (get_canned_messages_request != null) result += """get_canned_messages_request=$get_canned_messages_request"""
    if (get_canned_messages_response != null) result += """get_canned_messages_response=$get_canned_messages_response"""
    if (set_canned_messages != null) result += """set_canned_messages=$set_canned_messages"""
    if (get_connection_status_request != null) result += """get_connection_status_request=$get_connection_status_request"""
    if (get_connection_status_response != null) result += """get_connection_status_response=$get_connection_status_response"""
    if (begin_edit_settings != null) result += """begin_edit_settings=$begin_edit_settings"""
    if (commit_edit_settings != null) result += """commit_edit_settings=$commit_edit_settings"""
    if (remove_by_nodenum != null) result += """remove_by_nodenum=$remove_by_nodenum"""
    if (nodedb_reset != null) result += """nodedb_reset=$nodedb_reset"""
    if (set_fixed_position != null) result += """set_fixed_position=$set_fixed_position"""
    if (shutdown != null) result += """shutdown=$shutdown"""
    if (reboot != null) result += """reboot=$reboot"""
    if (factory_reset != null) result += """factory_reset=$factory_reset"""
    if (enter_dfu_mode != null) result += """enter_dfu_mode=$enter_dfu_mode"""
    if (reboot_ota != null) result += """reboot_ota=$reboot_ota"""
    // AdminMessage(reboot = true) prints AdminMessage{reboot=true}, and a message with nothing set
    // prints AdminMessage{}.
    return result.joinToString(prefix = "AdminMessage{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, and the new instance passes the constructor
   * check again. So copy(reboot = true) on a message that already holds set_owner throws unless
   * set_owner = null is passed as well.
   */
  fun copy(
    get_owner_request: Boolean? = this.get_owner_request,
    get_owner_response: User? = this.get_owner_response,
    set_owner: User? = this.set_owner,
    get_config_request: Int? = this.get_config_request,
    get_config_response: Config? = this.get_config_response,
    set_config: Config? = this.set_config,
    get_module_config_request: Int? = this.get_module_config_request,
    get_module_config_response: ModuleConfig? = this.get_module_config_response,
    set_module_config: ModuleConfig? = this.set_module_config,
    get_channel_request: Int? = this.get_channel_request,
    get_channel_response: Channel? = this.get_channel_response,
    set_channel: Channel? = this.set_channel,
    get_ringtone_request: Boolean? = this.get_ringtone_request,
    get_ringtone_response: String? = this.get_ringtone_response,
    set_ringtone: String? = this.set_ringtone,
    get_canned_messages_request: Boolean? = this.get_canned_messages_request,
    get_canned_messages_response: String? = this.get_canned_messages_response,
    set_canned_messages: String? = this.set_canned_messages,
    get_connection_status_request: Boolean? = this.get_connection_status_request,
    get_connection_status_response: DeviceConnectionStatus? = this.get_connection_status_response,
    begin_edit_settings: Boolean? = this.begin_edit_settings,
    commit_edit_settings: Boolean? = this.commit_edit_settings,
    remove_by_nodenum: Int? = this.remove_by_nodenum,
    nodedb_reset: Boolean? = this.nodedb_reset,
    set_fixed_position: Position? = this.set_fixed_position,
    shutdown: Boolean? = this.shutdown,
    reboot: Boolean? = this.reboot,
    factory_reset: Boolean? = this.factory_reset,
    enter_dfu_mode: Boolean? = this.enter_dfu_mode,
    reboot_ota: OtaReboot? = this.reboot_ota,
    unknownFields: ByteString = this.unknownFields,
  ): AdminMessage = AdminMessage(
      get_owner_request, get_owner_response, set_owner, get_config_request,
      get_config_response, set_config, get_module_config_request, get_module_config_response,
      set_module_config, get_channel_request, get_channel_response, set_channel,
      get_ringtone_request, get_ringtone_response, set_ringtone, get_canned_messages_request,
      get_canned_messages_response, set_canned_messages, get_connection_status_request, get_connection_status_response,
      begin_edit_settings, commit_edit_settings, remove_by_nodenum, nodedb_reset,
      set_fixed_position, shutdown, reboot, factory_reset,
      enter_dfu_mode, reboot_ota,
      unknownFields)

  companion object {
    // Exposes ADAPTER to Java as a static field of AdminMessage.
    @JvmField
    val ADAPTER: ProtoAdapter<AdminMessage> = object : ProtoAdapter<AdminMessage>(
      FieldEncoding.LENGTH_DELIMITED,
      AdminMessage::class,
      "type.googleapis.com/galdevel.AdminMessage",
      Syntax.PROTO_3,
      null,
      "galdevel/admin.proto"
    ) {
      // Only the set field adds to the size: encodedSizeWithTag gives 0 for null.
      override fun encodedSize(`value`: AdminMessage): Int {
        // Counts unknown fields at their raw length, matching the bytes that encode appends.
        var size = value.unknownFields.size
        // A Boolean costs one tag byte and one value byte. Field 1 set to true costs 2 bytes, and
        // false costs the same because it is non-null.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.get_owner_request)
        // A message field costs its tag, a varint length and the nested message's own size. For
        // example, a 10-byte User under field 2 costs 1 + 1 + 10 = 12 bytes.
        size += User.ADAPTER.encodedSizeWithTag(2, value.get_owner_response)
        size += User.ADAPTER.encodedSizeWithTag(3, value.set_owner)
        // UINT32 sizes the Int as an unsigned varint. get_config_request = 5 costs 2 bytes (tag
        // 0x20, then 0x05), and 300 costs 3.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.get_config_request)
        size += Config.ADAPTER.encodedSizeWithTag(5, value.get_config_response)
        size += Config.ADAPTER.encodedSizeWithTag(6, value.set_config)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.get_module_config_request)
        size += ModuleConfig.ADAPTER.encodedSizeWithTag(8, value.get_module_config_response)
        size += ModuleConfig.ADAPTER.encodedSizeWithTag(9, value.set_module_config)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.get_channel_request)
        size += Channel.ADAPTER.encodedSizeWithTag(11, value.get_channel_response)
        size += Channel.ADAPTER.encodedSizeWithTag(12, value.set_channel)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.get_ringtone_request)
        // A string costs its tag, a length and its UTF-8 bytes. For example, a four-letter ASCII
        // ringtone costs 1 + 1 + 4 = 6 bytes.
        size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.get_ringtone_response)
        size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.set_ringtone)
        // Field numbers from 16 up need a two-byte tag. 16 << 3 = 128 encodes as 0x80 0x01, so
        // get_canned_messages_request = true costs 3 bytes.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.get_canned_messages_request)
        size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.get_canned_messages_response)
        size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.set_canned_messages)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(19, value.get_connection_status_request)
        // The connection status is sized like any nested message: tag 20 takes two bytes, then a
        // length, then its body.
        size += DeviceConnectionStatus.ADAPTER.encodedSizeWithTag(20, value.get_connection_status_response)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(21, value.begin_edit_settings)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(22, value.commit_edit_settings)
        // A negative Int is sized as its unsigned 32-bit value, the largest case, which takes 5
        // value bytes after a 2-byte tag.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(23, value.remove_by_nodenum)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(24, value.nodedb_reset)
        // A fixed position is a nested Position, so its size depends on which of its fields are
        // set.
        size += Position.ADAPTER.encodedSizeWithTag(25, value.set_fixed_position)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(26, value.shutdown)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(27, value.reboot)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(28, value.factory_reset)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(29, value.enter_dfu_mode)
        // The last field, 30, still takes a two-byte tag, because every tag from 16 up does.
        size += OtaReboot.ADAPTER.encodedSizeWithTag(30, value.reboot_ota)
        // Must equal what encode writes, because an enclosing message uses this number as the
        // length prefix of this one.
        return size
      }

      // Writes fields in tag order. encodeWithTag writes nothing for null, so together with the
      // one-field rule the output is one tagged field followed by any unknown fields.
      override fun encode(writer: ProtoWriter, `value`: AdminMessage) {
        // get_owner_request = true writes 0x08 0x01, which is tag 1 with the varint wire type and
        // then the value.
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.get_owner_request)
        // A nested message writes tag 0x12 (field 2, length-delimited), then its size from
        // encodedSize, then its bytes.
        User.ADAPTER.encodeWithTag(writer, 2, value.get_owner_response)
        User.ADAPTER.encodeWithTag(writer, 3, value.set_owner)
        // get_config_request = 5 writes 0x20 0x05.
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.get_config_request)
        Config.ADAPTER.encodeWithTag(writer, 5, value.get_config_response)
        Config.ADAPTER.encodeWithTag(writer, 6, value.set_config)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.get_module_config_request)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 8, value.get_module_config_response)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 9, value.set_module_config)
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.get_channel_request)
        Channel.ADAPTER.encodeWithTag(writer, 11, value.get_channel_response)
        Channel.ADAPTER.encodeWithTag(writer, 12, value.set_channel)
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.get_ringtone_request)
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.get_ringtone_response)
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.set_ringtone)
        ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.get_canned_messages_request)
        ProtoAdapter.STRING.encodeWithTag(writer, 17, value.get_canned_messages_response)
        ProtoAdapter.STRING.encodeWithTag(writer, 18, value.set_canned_messages)
        ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.get_connection_status_request)
        // A set connection-status response is written whole, whatever fields it carries.
        DeviceConnectionStatus.ADAPTER.encodeWithTag(writer, 20, value.get_connection_status_response)
        ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.begin_edit_settings)
        ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.commit_edit_settings)
        ProtoAdapter.UINT32.encodeWithTag(writer, 23, value.remove_by_nodenum)
        ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.nodedb_reset)
        Position.ADAPTER.encodeWithTag(writer, 25, value.set_fixed_position)
        // shutdown = true writes 0xD0 0x01 0x01: the two-byte tag for field 26, then true.
        ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.shutdown)
        ProtoAdapter.BOOL.encodeWithTag(writer, 27, value.reboot)
        ProtoAdapter.BOOL.encodeWithTag(writer, 28, value.factory_reset)
        ProtoAdapter.BOOL.encodeWithTag(writer, 29, value.enter_dfu_mode)
        // reboot_ota is written as a nested OtaReboot, and its adapter leaves out default mode and
        // hash.
        OtaReboot.ADAPTER.encodeWithTag(writer, 30, value.reboot_ota)
        // Unknown fields go last as raw bytes, so fields this class does not know survive a decode
        // followed by an encode.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. So the calls run in reverse tag order,
      // and unknown fields are written first here so that they land last. The resulting bytes
      // match the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: AdminMessage) {
        writer.writeBytes(value.unknownFields)
        // A new field must also be added here at its mirrored position, or the two encoders would
        // produce different bytes.
        OtaReboot.ADAPTER.encodeWithTag(writer, 30, value.reboot_ota)
        ProtoAdapter.BOOL.encodeWithTag(writer, 29, value.enter_dfu_mode)
        ProtoAdapter.BOOL.encodeWithTag(writer, 28, value.factory_reset)
        ProtoAdapter.BOOL.encodeWithTag(writer, 27, value.reboot)
        ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.shutdown)
        Position.ADAPTER.encodeWithTag(writer, 25, value.set_fixed_position)
        ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.nodedb_reset)
        ProtoAdapter.UINT32.encodeWithTag(writer, 23, value.remove_by_nodenum)
        ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.commit_edit_settings)
        ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.begin_edit_settings)
        // Sits between fields 21 and 19, mirroring its place in the forward encode.
        DeviceConnectionStatus.ADAPTER.encodeWithTag(writer, 20, value.get_connection_status_response)
        ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.get_connection_status_request)
        ProtoAdapter.STRING.encodeWithTag(writer, 18, value.set_canned_messages)
        ProtoAdapter.STRING.encodeWithTag(writer, 17, value.get_canned_messages_response)
        ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.get_canned_messages_request)
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.set_ringtone)
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.get_ringtone_response)
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.get_ringtone_request)
        Channel.ADAPTER.encodeWithTag(writer, 12, value.set_channel)
        Channel.ADAPTER.encodeWithTag(writer, 11, value.get_channel_response)
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.get_channel_request)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 9, value.set_module_config)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 8, value.get_module_config_response)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.get_module_config_request)
        Config.ADAPTER.encodeWithTag(writer, 6, value.set_config)
        Config.ADAPTER.encodeWithTag(writer, 5, value.get_config_response)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.get_config_request)
        User.ADAPTER.encodeWithTag(writer, 3, value.set_owner)
        User.ADAPTER.encodeWithTag(writer, 2, value.get_owner_response)
        // Written last, so it lands first in the output.
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.get_owner_request)
      }

      override fun decode(reader: ProtoReader): AdminMessage {
        // Every field starts as null, so a tag that is absent from the bytes leaves its field
        // unset.
        var get_owner_request: Boolean? = null
        var get_owner_response: User? = null
        var set_owner: User? = null
        // Int fields start null rather than 0, so a request for index 0 still differs from no
        // request.
        var get_config_request: Int? = null
        var get_config_response: Config? = null
        var set_config: Config? = null
        var get_module_config_request: Int? = null
        var get_module_config_response: ModuleConfig? = null
        var set_module_config: ModuleConfig? = null
        var get_channel_request: Int? = null
        var get_channel_response: Channel? = null
        var set_channel: Channel? = null
        var get_ringtone_request: Boolean? = null
        var get_ringtone_response: String? = null
        var set_ringtone: String? = null
        var get_canned_messages_request: Boolean? = null
        var get_canned_messages_response: String? = null
        var set_canned_messages: String? = null
        var get_connection_status_request: Boolean? = null
        var get_connection_status_response: DeviceConnectionStatus? = null
        var begin_edit_settings: Boolean? = null
        var commit_edit_settings: Boolean? = null
        var remove_by_nodenum: Int? = null
        var nodedb_reset: Boolean? = null
        var set_fixed_position: Position? = null
        var shutdown: Boolean? = null
        var reboot: Boolean? = null
        var factory_reset: Boolean? = null
        var enter_dfu_mode: Boolean? = null
        var reboot_ota: OtaReboot? = null
        // forEachTag reads tag after tag until the message's bytes end, and returns the unknown
        // fields it gathered.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag seen twice keeps its last value, since each case overwrites its local.
            1 -> get_owner_request = ProtoAdapter.BOOL.decode(reader)
            // Nested messages decode with their own adapters from the length-delimited bytes.
            2 -> get_owner_response = User.ADAPTER.decode(reader)
            3 -> set_owner = User.ADAPTER.decode(reader)
            // UINT32 values above Int.MAX_VALUE arrive as negative Ints.
            4 -> get_config_request = ProtoAdapter.UINT32.decode(reader)
            5 -> get_config_response = Config.ADAPTER.decode(reader)
            6 -> set_config = Config.ADAPTER.decode(reader)
            7 -> get_module_config_request = ProtoAdapter.UINT32.decode(reader)
            8 -> get_module_config_response = ModuleConfig.ADAPTER.decode(reader)
            9 -> set_module_config = ModuleConfig.ADAPTER.decode(reader)
            10 -> get_channel_request = ProtoAdapter.UINT32.decode(reader)
            11 -> get_channel_response = Channel.ADAPTER.decode(reader)
            12 -> set_channel = Channel.ADAPTER.decode(reader)
            13 -> get_ringtone_request = ProtoAdapter.BOOL.decode(reader)
            14 -> get_ringtone_response = ProtoAdapter.STRING.decode(reader)
            15 -> set_ringtone = ProtoAdapter.STRING.decode(reader)
            16 -> get_canned_messages_request = ProtoAdapter.BOOL.decode(reader)
            17 -> get_canned_messages_response = ProtoAdapter.STRING.decode(reader)
            18 -> set_canned_messages = ProtoAdapter.STRING.decode(reader)
            19 -> get_connection_status_request = ProtoAdapter.BOOL.decode(reader)
            // A connection-status response decodes with its own adapter, like every other nested
            // message.
            20 -> get_connection_status_response = DeviceConnectionStatus.ADAPTER.decode(reader)
            21 -> begin_edit_settings = ProtoAdapter.BOOL.decode(reader)
            22 -> commit_edit_settings = ProtoAdapter.BOOL.decode(reader)
            // A node number is read as an unsigned 32-bit value into an Int.
            23 -> remove_by_nodenum = ProtoAdapter.UINT32.decode(reader)
            24 -> nodedb_reset = ProtoAdapter.BOOL.decode(reader)
            25 -> set_fixed_position = Position.ADAPTER.decode(reader)
            26 -> shutdown = ProtoAdapter.BOOL.decode(reader)
            27 -> reboot = ProtoAdapter.BOOL.decode(reader)
            28 -> factory_reset = ProtoAdapter.BOOL.decode(reader)
            29 -> enter_dfu_mode = ProtoAdapter.BOOL.decode(reader)
            // The OTA request decodes through OtaReboot.ADAPTER, which fills in defaults for
            // absent fields.
            30 -> reboot_ota = OtaReboot.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor check runs here, so bytes that carry two admin fields, such as tags 26
        // and 27, make decode throw IllegalArgumentException instead of returning.
        return AdminMessage(
          get_owner_request = get_owner_request,
          get_owner_response = get_owner_response,
          set_owner = set_owner,
          get_config_request = get_config_request,
          get_config_response = get_config_response,
          set_config = set_config,
          get_module_config_request = get_module_config_request,
          get_module_config_response = get_module_config_response,
          set_module_config = set_module_config,
          get_channel_request = get_channel_request,
          get_channel_response = get_channel_response,
          set_channel = set_channel,
          get_ringtone_request = get_ringtone_request,
          get_ringtone_response = get_ringtone_response,
          set_ringtone = set_ringtone,
          get_canned_messages_request = get_canned_messages_request,
          get_canned_messages_response = get_canned_messages_response,
          set_canned_messages = set_canned_messages,
          get_connection_status_request = get_connection_status_request,
          get_connection_status_response = get_connection_status_response,
          begin_edit_settings = begin_edit_settings,
          commit_edit_settings = commit_edit_settings,
          remove_by_nodenum = remove_by_nodenum,
          nodedb_reset = nodedb_reset,
          set_fixed_position = set_fixed_position,
          shutdown = shutdown,
          reboot = reboot,
          factory_reset = factory_reset,
          enter_dfu_mode = enter_dfu_mode,
          reboot_ota = reboot_ota,
          unknownFields = unknownFields
        )
      }

      // Replaces each set nested message with its adapter's redacted form and drops unknown
      // fields. Booleans, Ints and strings such as set_ringtone stay as they are. copy's field
      // check still holds, because only the already-set field changes.
      override fun redact(`value`: AdminMessage): AdminMessage = value.copy(
        get_owner_response = value.get_owner_response?.let(User.ADAPTER::redact),
        set_owner = value.set_owner?.let(User.ADAPTER::redact),
        get_config_response = value.get_config_response?.let(Config.ADAPTER::redact),
        set_config = value.set_config?.let(Config.ADAPTER::redact),
        get_module_config_response = value.get_module_config_response?.let(ModuleConfig.ADAPTER::redact),
        set_module_config = value.set_module_config?.let(ModuleConfig.ADAPTER::redact),
        get_channel_response = value.get_channel_response?.let(Channel.ADAPTER::redact),
        set_channel = value.set_channel?.let(Channel.ADAPTER::redact),
        get_connection_status_response = value.get_connection_status_response?.let(DeviceConnectionStatus.ADAPTER::redact),
        set_fixed_position = value.set_fixed_position?.let(Position.ADAPTER::redact),
        reboot_ota = value.reboot_ota?.let(OtaReboot.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }

  /**
   * Which over-the-air update mode the node reboots into, and the hash of the firmware image it is to take.
   */
  class OtaReboot(
    val mode: Int = 0,
    val hash: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<OtaReboot, Nothing>(ADAPTER, unknownFields) {
    /**
     * Like AdminMessage there is no builder, so copy or the constructor makes new values.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Compares unknown fields, then mode and hash, with the hash compared by content.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is OtaReboot) return false
      if (unknownFields != other.unknownFields) return false
      if (mode != other.mode) return false
      if (hash != other.hash) return false
      return true
    }

    override fun hashCode(): Int {
      // Caches as AdminMessage.hashCode does. mode and hash are never null, so both always feed
      // the result.
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mode.hashCode()
        result = result * 37 + hash.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Unlike AdminMessage.toString, both fields always print, defaults included.
     */
    override fun toString(): String = "OtaReboot{mode=$mode, hash=$hash}"

    /**
     * No field check applies here, so any combination of mode and hash is accepted.
     */
    fun copy(
      mode: Int = this.mode,
      hash: ByteString = this.hash,
      unknownFields: ByteString = this.unknownFields,
    ): OtaReboot = OtaReboot(mode, hash, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<OtaReboot> = object : ProtoAdapter<OtaReboot>(
        FieldEncoding.LENGTH_DELIMITED,
        OtaReboot::class,
        "type.googleapis.com/galdevel.AdminMessage.OtaReboot",
        Syntax.PROTO_3,
        null,
        "galdevel/admin.proto"
      ) {
        // Follows proto3 defaults: a field equal to its default is left out, so a default
        // OtaReboot encodes to nothing but its unknown fields. mode = 1 with a 32-byte hash costs
        // 2 + (1 + 1 + 32) = 36 bytes.
        override fun encodedSize(`value`: OtaReboot): Int {
          var size = value.unknownFields.size
          if (value.mode != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mode)
          // ByteString compares by content, so every empty hash is skipped, not only the EMPTY
          // instance.
          if (value.hash != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.hash)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: OtaReboot) {
          // In tag order this writes 0x08 and then mode's varint, followed by 0x12 and then the
          // hash length and bytes.
          if (value.mode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mode)
          if (value.hash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.hash)
          writer.writeBytes(value.unknownFields)
        }

        // Writes the hash before mode, with unknown fields first, so the bytes come out the same
        // as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: OtaReboot) {
          writer.writeBytes(value.unknownFields)
          if (value.hash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.hash)
          if (value.mode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mode)
        }

        // Absent fields decode to the defaults that the encoder left out, so encoding and then
        // decoding gives back an equal value.
        override fun decode(reader: ProtoReader): OtaReboot {
          var mode = 0
          var hash = ByteString.EMPTY
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> mode = ProtoAdapter.UINT32.decode(reader)
              // BYTES reads the length prefix and takes that many bytes as the hash.
              2 -> hash = ProtoAdapter.BYTES.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return OtaReboot(mode = mode, hash = hash, unknownFields = unknownFields)
        }

        // Only unknown fields are dropped, and mode and hash are kept unchanged.
        override fun redact(`value`: OtaReboot): OtaReboot = value.copy(unknownFields = ByteString.EMPTY)
      }
    }
  }
}
