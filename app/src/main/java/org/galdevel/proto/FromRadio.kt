/*
 * Models one packet sent from the radio to the phone as an immutable protobuf message: a numeric
 * id plus a set of payload fields of which at most one may be non-null, while id may accompany any
 * of them. The companion ADAPTER moves instances to and from the wire. On the way in, decode
 * collects each tag into a local and then calls the constructor, whose init block enforces the
 * one-payload rule. On the way out, encodedSize, the forward encode and the reverse encode all
 * visit the same fields, and their totals and byte layout must stay in step. equals, hashCode,
 * toString, copy and redact each list every field by hand, so a new field has to be added to all
 * of them as well as to the adapter.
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
 * Packets from the radio to the phone.
 *
 * At most one of the payload fields may be set.
 */
class FromRadio(
  val id: Int = 0,
  val packet: MeshPacket? = null,
  val my_info: MyNodeInfo? = null,
  val node_info: NodeInfo? = null,
  val config: Config? = null,
  val log_record: LogRecord? = null,
  val config_complete_id: Int? = null,
  val rebooted: Boolean? = null,
  val moduleConfig: ModuleConfig? = null,
  val channel: Channel? = null,
  val queueStatus: QueueStatus? = null,
  val xmodemPacket: XModem? = null,
  val metadata: DeviceMetadata? = null,
  val mqttClientProxyMessage: MqttClientProxyMessage? = null,
  val fileInfo: FileInfo? = null,
  /**
   * Notification message to the client
   */
  val clientNotification: ClientNotification? = null,
  val deviceuiConfig: DeviceUIConfig? = null,
  val lockdown_status: LockdownStatus? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FromRadio, Nothing>(ADAPTER, unknownFields) {
  /**
   * countNonNull counts how many of its arguments are non-null, and require throws
   * IllegalArgumentException with the message below when that count exceeds one. id is
   * deliberately absent from the list, so id=7 with packet set passes, while packet and config
   * both set gives a count of 2 and throws. Because decode builds its result through this
   * constructor, wire input carrying two different payload tags also ends in this exception
   * instead of a message.
   */
  init {
    require(countNonNull(packet, my_info, node_info, config, log_record, config_complete_id, rebooted,
        moduleConfig, channel, queueStatus, xmodemPacket, metadata, mqttClientProxyMessage, fileInfo,
        clientNotification, deviceuiConfig, lockdown_status) <= 1) {
      "At most one of packet, my_info, node_info, config, log_record, config_complete_id, rebooted, moduleConfig, channel, queueStatus, xmodemPacket, metadata, mqttClientProxyMessage, fileInfo, clientNotification, deviceuiConfig, lockdown_status may be non-null"
    }
  }

  /**
   * The second type parameter of Message is Nothing, so no builder type exists and calling this
   * always throws AssertionError; callers change values through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * unknownFields is compared before any declared field, so two messages with identical known
   * fields but different unrecognised bytes are not equal. Nested messages are compared through
   * their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FromRadio) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (packet != other.packet) return false
    if (my_info != other.my_info) return false
    if (node_info != other.node_info) return false
    if (config != other.config) return false
    if (log_record != other.log_record) return false
    if (config_complete_id != other.config_complete_id) return false
    if (rebooted != other.rebooted) return false
    if (moduleConfig != other.moduleConfig) return false
    if (channel != other.channel) return false
    if (queueStatus != other.queueStatus) return false
    if (xmodemPacket != other.xmodemPacket) return false
    if (metadata != other.metadata) return false
    if (mqttClientProxyMessage != other.mqttClientProxyMessage) return false
    if (fileInfo != other.fileInfo) return false
    if (clientNotification != other.clientNotification) return false
    if (deviceuiConfig != other.deviceuiConfig) return false
    if (lockdown_status != other.lockdown_status) return false
    return true
  }

  /**
   * The result is cached in the hashCode field inherited from Message, and 0 means "not yet
   * computed". A message whose hash really comes out as 0 is therefore recomputed on every call,
   * which is correct but not cached. Each field is folded in with the multiplier 37, and null
   * fields contribute 0. The fields must be folded in the same set that equals compares, or equal
   * messages could hash differently.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + (packet?.hashCode() ?: 0)
      result = result * 37 + (my_info?.hashCode() ?: 0)
      result = result * 37 + (node_info?.hashCode() ?: 0)
      result = result * 37 + (config?.hashCode() ?: 0)
      result = result * 37 + (log_record?.hashCode() ?: 0)
      result = result * 37 + (config_complete_id?.hashCode() ?: 0)
      result = result * 37 + (rebooted?.hashCode() ?: 0)
      result = result * 37 + (moduleConfig?.hashCode() ?: 0)
      result = result * 37 + (channel?.hashCode() ?: 0)
      result = result * 37 + (queueStatus?.hashCode() ?: 0)
      result = result * 37 + (xmodemPacket?.hashCode() ?: 0)
      result = result * 37 + (metadata?.hashCode() ?: 0)
      result = result * 37 + (mqttClientProxyMessage?.hashCode() ?: 0)
      result = result * 37 + (fileInfo?.hashCode() ?: 0)
      result = result * 37 + (clientNotification?.hashCode() ?: 0)
      result = result * 37 + (deviceuiConfig?.hashCode() ?: 0)
      result = result * 37 + (lockdown_status?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * id is always printed, while payload fields appear only when non-null. For example, id=5 with
   * rebooted=true prints FromRadio{id=5, rebooted=true}. unknownFields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    if (packet != null) result += """packet=$packet"""
    if (my_info != null) result += """my_info=$my_info"""
    if (node_info != null) result += """node_info=$node_info"""
    if (config != null) result += """config=$config"""
    if (log_record != null) result += """log_record=$log_record"""
    if (config_complete_id != null) result += """config_complete_id=$config_complete_id"""
    if (rebooted != null) result += """rebooted=$rebooted"""
    if (moduleConfig != null) result += """moduleConfig=$moduleConfig"""
    if (channel != null) result += """channel=$channel"""
    if (queueStatus != null) result += """queueStatus=$queueStatus"""
    if (xmodemPacket != null) result += """xmodemPacket=$xmodemPacket"""
    if (metadata != null) result += """metadata=$metadata"""
    if (mqttClientProxyMessage != null) result += """mqttClientProxyMessage=$mqttClientProxyMessage"""
    if (fileInfo != null) result += """fileInfo=$fileInfo"""
    if (clientNotification != null) result += """clientNotification=$clientNotification"""
    if (deviceuiConfig != null) result += """deviceuiConfig=$deviceuiConfig"""
    if (lockdown_status != null) result += """lockdown_status=$lockdown_status"""
    return result.joinToString(prefix = "FromRadio{", separator = ", ", postfix = "}")
  }

  /**
   * The new instance goes through the constructor, so the one-payload check runs again. On a
   * message that already has packet set, copy(config = c) throws, while copy(packet = null, config
   * = c) succeeds. Every argument defaults to the current value, so only the named fields change.
   */
  fun copy(
    id: Int = this.id,
    packet: MeshPacket? = this.packet,
    my_info: MyNodeInfo? = this.my_info,
    node_info: NodeInfo? = this.node_info,
    config: Config? = this.config,
    log_record: LogRecord? = this.log_record,
    config_complete_id: Int? = this.config_complete_id,
    rebooted: Boolean? = this.rebooted,
    moduleConfig: ModuleConfig? = this.moduleConfig,
    channel: Channel? = this.channel,
    queueStatus: QueueStatus? = this.queueStatus,
    xmodemPacket: XModem? = this.xmodemPacket,
    metadata: DeviceMetadata? = this.metadata,
    mqttClientProxyMessage: MqttClientProxyMessage? = this.mqttClientProxyMessage,
    fileInfo: FileInfo? = this.fileInfo,
    clientNotification: ClientNotification? = this.clientNotification,
    deviceuiConfig: DeviceUIConfig? = this.deviceuiConfig,
    lockdown_status: LockdownStatus? = this.lockdown_status,
    unknownFields: ByteString = this.unknownFields,
  ): FromRadio = FromRadio(id, packet, my_info, node_info, config, log_record, config_complete_id,
      rebooted, moduleConfig, channel, queueStatus, xmodemPacket, metadata, mqttClientProxyMessage,
      fileInfo, clientNotification, deviceuiConfig, lockdown_status, unknownFields)

  companion object {
    // The adapter is declared length-delimited with proto3 syntax, with the type URL and source
    // proto path passed to the ProtoAdapter constructor. @JvmField exposes it to Java as a plain
    // static field.
    @JvmField
    val ADAPTER: ProtoAdapter<FromRadio> = object : ProtoAdapter<FromRadio>(
      FieldEncoding.LENGTH_DELIMITED, 
      FromRadio::class, 
      "type.googleapis.com/galdevel.FromRadio", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // The result must equal the number of bytes the encode methods produce. The count starts
      // from the raw unknownFields length. id is counted only when non-zero, following the proto3
      // rule of omitting a default scalar. The nullable fields go through encodedSizeWithTag,
      // which adds 0 for null. A present config_complete_id of 0 or rebooted of false is non-null
      // and is therefore still counted and written.
      override fun encodedSize(`value`: FromRadio): Int {
        var size = value.unknownFields.size
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        size += MeshPacket.ADAPTER.encodedSizeWithTag(2, value.packet)
        size += MyNodeInfo.ADAPTER.encodedSizeWithTag(3, value.my_info)
        size += NodeInfo.ADAPTER.encodedSizeWithTag(4, value.node_info)
        size += Config.ADAPTER.encodedSizeWithTag(5, value.config)
        size += LogRecord.ADAPTER.encodedSizeWithTag(6, value.log_record)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.config_complete_id)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.rebooted)
        size += ModuleConfig.ADAPTER.encodedSizeWithTag(9, value.moduleConfig)
        size += Channel.ADAPTER.encodedSizeWithTag(10, value.channel)
        size += QueueStatus.ADAPTER.encodedSizeWithTag(11, value.queueStatus)
        size += XModem.ADAPTER.encodedSizeWithTag(12, value.xmodemPacket)
        size += DeviceMetadata.ADAPTER.encodedSizeWithTag(13, value.metadata)
        size += MqttClientProxyMessage.ADAPTER.encodedSizeWithTag(14, value.mqttClientProxyMessage)
        size += FileInfo.ADAPTER.encodedSizeWithTag(15, value.fileInfo)
        size += ClientNotification.ADAPTER.encodedSizeWithTag(16, value.clientNotification)
        size += DeviceUIConfig.ADAPTER.encodedSizeWithTag(17, value.deviceuiConfig)
        size += LockdownStatus.ADAPTER.encodedSizeWithTag(18, value.lockdown_status)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes come last. This
      // mirrors the order used by encodedSize.
      override fun encode(writer: ProtoWriter, `value`: FromRadio) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        MeshPacket.ADAPTER.encodeWithTag(writer, 2, value.packet)
        MyNodeInfo.ADAPTER.encodeWithTag(writer, 3, value.my_info)
        NodeInfo.ADAPTER.encodeWithTag(writer, 4, value.node_info)
        Config.ADAPTER.encodeWithTag(writer, 5, value.config)
        LogRecord.ADAPTER.encodeWithTag(writer, 6, value.log_record)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.config_complete_id)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.rebooted)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 9, value.moduleConfig)
        Channel.ADAPTER.encodeWithTag(writer, 10, value.channel)
        QueueStatus.ADAPTER.encodeWithTag(writer, 11, value.queueStatus)
        XModem.ADAPTER.encodeWithTag(writer, 12, value.xmodemPacket)
        DeviceMetadata.ADAPTER.encodeWithTag(writer, 13, value.metadata)
        MqttClientProxyMessage.ADAPTER.encodeWithTag(writer, 14, value.mqttClientProxyMessage)
        FileInfo.ADAPTER.encodeWithTag(writer, 15, value.fileInfo)
        ClientNotification.ADAPTER.encodeWithTag(writer, 16, value.clientNotification)
        DeviceUIConfig.ADAPTER.encodeWithTag(writer, 17, value.deviceuiConfig)
        LockdownStatus.ADAPTER.encodeWithTag(writer, 18, value.lockdown_status)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end toward the front, so the calls run
      // opposite to the forward encode. unknownFields come first here and id last, which yields
      // the same byte layout as the ProtoWriter version above.
      override fun encode(writer: ReverseProtoWriter, `value`: FromRadio) {
        writer.writeBytes(value.unknownFields)
        LockdownStatus.ADAPTER.encodeWithTag(writer, 18, value.lockdown_status)
        DeviceUIConfig.ADAPTER.encodeWithTag(writer, 17, value.deviceuiConfig)
        ClientNotification.ADAPTER.encodeWithTag(writer, 16, value.clientNotification)
        FileInfo.ADAPTER.encodeWithTag(writer, 15, value.fileInfo)
        MqttClientProxyMessage.ADAPTER.encodeWithTag(writer, 14, value.mqttClientProxyMessage)
        DeviceMetadata.ADAPTER.encodeWithTag(writer, 13, value.metadata)
        XModem.ADAPTER.encodeWithTag(writer, 12, value.xmodemPacket)
        QueueStatus.ADAPTER.encodeWithTag(writer, 11, value.queueStatus)
        Channel.ADAPTER.encodeWithTag(writer, 10, value.channel)
        ModuleConfig.ADAPTER.encodeWithTag(writer, 9, value.moduleConfig)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.rebooted)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.config_complete_id)
        LogRecord.ADAPTER.encodeWithTag(writer, 6, value.log_record)
        Config.ADAPTER.encodeWithTag(writer, 5, value.config)
        NodeInfo.ADAPTER.encodeWithTag(writer, 4, value.node_info)
        MyNodeInfo.ADAPTER.encodeWithTag(writer, 3, value.my_info)
        MeshPacket.ADAPTER.encodeWithTag(writer, 2, value.packet)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      // Every local starts at its default: 0 for id and null for the rest. forEachTag reads each
      // tag until the message ends and returns the bytes captured by readUnknownField for tags it
      // does not recognise, so fields it does not know about survive a later re-encode. When a tag
      // repeats, the later value simply replaces the earlier one through plain assignment.
      override fun decode(reader: ProtoReader): FromRadio {
        var id: Int = 0
        var packet: MeshPacket? = null
        var my_info: MyNodeInfo? = null
        var node_info: NodeInfo? = null
        var config: Config? = null
        var log_record: LogRecord? = null
        var config_complete_id: Int? = null
        var rebooted: Boolean? = null
        var moduleConfig: ModuleConfig? = null
        var channel: Channel? = null
        var queueStatus: QueueStatus? = null
        var xmodemPacket: XModem? = null
        var metadata: DeviceMetadata? = null
        var mqttClientProxyMessage: MqttClientProxyMessage? = null
        var fileInfo: FileInfo? = null
        var clientNotification: ClientNotification? = null
        var deviceuiConfig: DeviceUIConfig? = null
        var lockdown_status: LockdownStatus? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 decodes into a Kotlin Int, so a wire value above Int.MAX_VALUE shows up here
            // as a negative number. The same applies to config_complete_id.
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> packet = MeshPacket.ADAPTER.decode(reader)
            3 -> my_info = MyNodeInfo.ADAPTER.decode(reader)
            4 -> node_info = NodeInfo.ADAPTER.decode(reader)
            5 -> config = Config.ADAPTER.decode(reader)
            6 -> log_record = LogRecord.ADAPTER.decode(reader)
            7 -> config_complete_id = ProtoAdapter.UINT32.decode(reader)
            8 -> rebooted = ProtoAdapter.BOOL.decode(reader)
            9 -> moduleConfig = ModuleConfig.ADAPTER.decode(reader)
            10 -> channel = Channel.ADAPTER.decode(reader)
            11 -> queueStatus = QueueStatus.ADAPTER.decode(reader)
            12 -> xmodemPacket = XModem.ADAPTER.decode(reader)
            13 -> metadata = DeviceMetadata.ADAPTER.decode(reader)
            14 -> mqttClientProxyMessage = MqttClientProxyMessage.ADAPTER.decode(reader)
            15 -> fileInfo = FileInfo.ADAPTER.decode(reader)
            16 -> clientNotification = ClientNotification.ADAPTER.decode(reader)
            17 -> deviceuiConfig = DeviceUIConfig.ADAPTER.decode(reader)
            18 -> lockdown_status = LockdownStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep each local matched to its field. The init check runs here, so a
        // payload from a second distinct tag makes decode throw rather than return.
        return FromRadio(
          id = id,
          packet = packet,
          my_info = my_info,
          node_info = node_info,
          config = config,
          log_record = log_record,
          config_complete_id = config_complete_id,
          rebooted = rebooted,
          moduleConfig = moduleConfig,
          channel = channel,
          queueStatus = queueStatus,
          xmodemPacket = xmodemPacket,
          metadata = metadata,
          mqttClientProxyMessage = mqttClientProxyMessage,
          fileInfo = fileInfo,
          clientNotification = clientNotification,
          deviceuiConfig = deviceuiConfig,
          lockdown_status = lockdown_status,
          unknownFields = unknownFields
        )
      }

      // Each nested message present is replaced by its own adapter's redact result. Because that
      // result is non-null, the count of set payloads is unchanged and the one-payload check
      // inside copy still passes. The scalar fields id, config_complete_id and rebooted are not
      // listed, so they keep their values. unknownFields is cleared to ByteString.EMPTY, so
      // unrecognised bytes never survive redaction.
      override fun redact(`value`: FromRadio): FromRadio = value.copy(
        packet = value.packet?.let(MeshPacket.ADAPTER::redact),
        my_info = value.my_info?.let(MyNodeInfo.ADAPTER::redact),
        node_info = value.node_info?.let(NodeInfo.ADAPTER::redact),
        config = value.config?.let(Config.ADAPTER::redact),
        log_record = value.log_record?.let(LogRecord.ADAPTER::redact),
        moduleConfig = value.moduleConfig?.let(ModuleConfig.ADAPTER::redact),
        channel = value.channel?.let(Channel.ADAPTER::redact),
        queueStatus = value.queueStatus?.let(QueueStatus.ADAPTER::redact),
        xmodemPacket = value.xmodemPacket?.let(XModem.ADAPTER::redact),
        metadata = value.metadata?.let(DeviceMetadata.ADAPTER::redact),
        mqttClientProxyMessage = value.mqttClientProxyMessage?.let(MqttClientProxyMessage.ADAPTER::redact),
        fileInfo = value.fileInfo?.let(FileInfo.ADAPTER::redact),
        clientNotification = value.clientNotification?.let(ClientNotification.ADAPTER::redact),
        deviceuiConfig = value.deviceuiConfig?.let(DeviceUIConfig.ADAPTER::redact),
        lockdown_status = value.lockdown_status?.let(LockdownStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
