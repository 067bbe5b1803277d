/*
 * Records the node numbers and SNR values that a packet collects on its way to a destination and
 * back, as four repeated fields serialised through the companion ADAPTER. The constructor stores
 * read-only copies of its lists, so later changes to the caller's lists do not reach the message.
 * encodedSize and both encode methods write each list packed under its own tag: the route lists as
 * fixed 4-byte numbers and the SNR lists as varint int32. decode accepts values spread over any
 * number of occurrences of a tag and appends them in order, keeping other tags as unknown fields.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * Nodes and SNRs a packet has passed through, towards the destination and back
 */
class RouteDiscovery(
  route: List<Int>,
  snr_towards: List<Int>,
  route_back: List<Int>,
  snr_back: List<Int>,
  unknownFields: ByteString,
) : Message<RouteDiscovery, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list of nodenums this packet has visited so far to the destination.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#FIXED32",
    label = WireField.Label.REPEATED,
    jsonName = "route",
    schemaIndex = 0,
  )
  /**
   * Uses the FIXED32 adapter, so each node number takes 4 bytes whatever its value.
   */
  val route: List<Int> = immutableCopyOf("route", route)

  /**
   * The list of SNRs in the route towards the destination.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.REPEATED,
    jsonName = "snrTowards",
    schemaIndex = 1,
  )
  /**
   * Uses varint INT32, so a negative SNR encodes as a ten-byte varint.
   */
  val snr_towards: List<Int> = immutableCopyOf("snr_towards", snr_towards)

  /**
   * The list of nodenums the packet has visited so far back from the destination to the origin.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FIXED32",
    label = WireField.Label.REPEATED,
    jsonName = "routeBack",
    schemaIndex = 2,
  )
  val route_back: List<Int> = immutableCopyOf("route_back", route_back)

  /**
   * The list of SNRs in the route back from the destination.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.REPEATED,
    jsonName = "snrBack",
    schemaIndex = 3,
  )
  val snr_back: List<Int> = immutableCopyOf("snr_back", snr_back)

  /**
   * There is no builder for this message, so this always throws; use copy to change values.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RouteDiscovery) return false
    if (unknownFields != other.unknownFields) return false
    if (route != other.route) return false
    if (snr_towards != other.snr_towards) return false
    if (route_back != other.route_back) return false
    if (snr_back != other.snr_back) return false
    return true
  }

  /**
   * Cached in super.hashCode in the same way as other messages; list hashes depend on element
   * order, so the same values in a different order give a different result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + route.hashCode()
      result = result * 37 + snr_towards.hashCode()
      result = result * 37 + route_back.hashCode()
      result = result * 37 + snr_back.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, so a message with all four lists empty prints as RouteDiscovery{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (route.isNotEmpty()) result += """route=$route"""
    if (snr_towards.isNotEmpty()) result += """snr_towards=$snr_towards"""
    if (route_back.isNotEmpty()) result += """route_back=$route_back"""
    if (snr_back.isNotEmpty()) result += """snr_back=$snr_back"""
    return result.joinToString(", ", prefix = "RouteDiscovery{", postfix = "}")
  }

  fun copy(
    route: List<Int> = this.route,
    snr_towards: List<Int> = this.snr_towards,
    route_back: List<Int> = this.route_back,
    snr_back: List<Int> = this.snr_back,
    unknownFields: ByteString = this.unknownFields,
  ): RouteDiscovery =
    RouteDiscovery(route, snr_towards, route_back, snr_back, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RouteDiscovery> = object : ProtoAdapter<RouteDiscovery>(
      FieldEncoding.LENGTH_DELIMITED,
      RouteDiscovery::class,
      "type.googleapis.com/galdevel.RouteDiscovery",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // Mirrors encode field by field so that the reported size matches the bytes written; each
      // list goes through the packed form of its element adapter.
      override fun encodedSize(`value`: RouteDiscovery): Int {
        var size = `value`.unknownFields.size
        size += ProtoAdapter.FIXED32.asPacked().encodedSizeWithTag(1, `value`.route)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, `value`.snr_towards)
        size += ProtoAdapter.FIXED32.asPacked().encodedSizeWithTag(3, `value`.route_back)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, `value`.snr_back)
        return size
      }

      // Writes tags 1 to 4 in ascending order, then the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: RouteDiscovery) {
        ProtoAdapter.FIXED32.asPacked().encodeWithTag(writer, 1, `value`.route)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, `value`.snr_towards)
        ProtoAdapter.FIXED32.asPacked().encodeWithTag(writer, 3, `value`.route_back)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, `value`.snr_back)
        writer.writeBytes(`value`.unknownFields)
      }

      // Runs in the opposite order (unknown bytes, then tags 4 down to 1) because the reverse
      // writer fills its output from the end, giving the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RouteDiscovery) {
        writer.writeBytes(`value`.unknownFields)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, `value`.snr_back)
        ProtoAdapter.FIXED32.asPacked().encodeWithTag(writer, 3, `value`.route_back)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, `value`.snr_towards)
        ProtoAdapter.FIXED32.asPacked().encodeWithTag(writer, 1, `value`.route)
      }

      override fun decode(reader: ProtoReader): RouteDiscovery {
        // A list is created only when its tag first appears, so an absent tag allocates nothing
        // and becomes an empty list through orEmpty.
        var route: MutableList<Int>? = null
        var snr_towards: MutableList<Int>? = null
        var route_back: MutableList<Int>? = null
        var snr_back: MutableList<Int>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag can occur several times, as packed chunks or as single values, and each
            // occurrence appends to the same list.
            1 -> {
              if (route == null) {
                // fixed32 entries take 4 bytes each
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 4L)
                    .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                // For a 12-byte field this reserves 3 slots; the cap applied before toInt keeps a
                // very large length from wrapping to a negative capacity.
                route = ArrayList(initialCapacity)
              }
              // The !! is required because route is a local var that is changed inside the lambda,
              // which blocks Kotlin's smart cast even right after the null check.
              ProtoAdapter.FIXED32.tryDecode(reader, route!!)
            }
            2 -> {
              if (snr_towards == null) {
                // Each varint takes at least one byte, so the byte count is an upper bound on the
                // number of elements; e.g. 127, 200 and 1 take 4 bytes, which reserves 4 slots for
                // 3 values.
                val initialCapacity = reader.nextFieldMinLengthInBytes()
                    .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                snr_towards = ArrayList(initialCapacity)
              }
              ProtoAdapter.INT32.tryDecode(reader, snr_towards!!)
            }
            3 -> {
              if (route_back == null) {
                // Sized the same way as route: byte length divided by 4.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 4L)
                    .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                route_back = ArrayList(initialCapacity)
              }
              ProtoAdapter.FIXED32.tryDecode(reader, route_back!!)
            }
            4 -> {
              if (snr_back == null) {
                // Sized the same way as snr_towards, one slot per byte.
                val initialCapacity = reader.nextFieldMinLengthInBytes()
                    .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                snr_back = ArrayList(initialCapacity)
              }
              ProtoAdapter.INT32.tryDecode(reader, snr_back!!)
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor copies the lists built during decoding.
        return RouteDiscovery(
          route = route.orEmpty(),
          snr_towards = snr_towards.orEmpty(),
          route_back = route_back.orEmpty(),
          snr_back = snr_back.orEmpty(),
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; all four lists are kept unchanged.
      override fun redact(`value`: RouteDiscovery): RouteDiscovery = `value`.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
