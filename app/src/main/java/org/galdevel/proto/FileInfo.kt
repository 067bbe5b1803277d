/*
 * Holds a file's name and byte size as proto3 fields 1 and 2, where an empty name or a zero size
 * is the default and is not written. ADAPTER keeps encodedSize and both encode paths in step.
 * Decode restores omitted fields to those same defaults, so a round trip gives an equal instance.
 * Unknown tags are kept in unknownFields and written back after the known fields. The cached hash,
 * equality and copy all cover the two fields plus unknownFields, and redact keeps the name and
 * size.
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
 * * FileInfo is a message that contains information about a file.
 */
class FileInfo(
  /**
   * * The name of the file.
   */
  val file_name: String,
  /**
   * * The size of the file in bytes.
   */
  val size_bytes: Int,
  unknownFields: ByteString
) : Message<FileInfo, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FileInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (file_name != other.file_name) return false
    if (size_bytes != other.size_bytes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + file_name.hashCode()
      result = result * 37 + size_bytes.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes separator characters in the name so they cannot break the braced,
    // comma-separated layout.
    result += """file_name=${sanitize(file_name)}"""
    result += """size_bytes=$size_bytes"""
    return result.joinToString(prefix = "FileInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    file_name: String = this.file_name,
    size_bytes: Int = this.size_bytes,
    unknownFields: ByteString = this.unknownFields
  ): FileInfo = FileInfo(
    file_name = file_name,
    size_bytes = size_bytes,
    unknownFields = unknownFields
  )

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FileInfo> = object : ProtoAdapter<FileInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      FileInfo::class, 
      "type.googleapis.com/galdevel.FileInfo", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: FileInfo): Int {
        var size = value.unknownFields.size
        // Example: file_name "a.txt" costs 1 tag byte, 1 length byte and 5 UTF-8 bytes, and
        // size_bytes 1024 costs 1 tag byte and a 2-byte varint, so the total is 10 plus the
        // unknown field bytes.
        if (value.file_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.file_name)
        if (value.size_bytes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.size_bytes)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FileInfo) {
        if (value.file_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_name)
        if (value.size_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.size_bytes)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FileInfo) {
        writer.writeBytes(value.unknownFields)
        // Fields are written in descending tag order because the reverse writer prepends, which
        // yields tag 1 and then tag 2 in the final bytes.
        if (value.size_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.size_bytes)
        if (value.file_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_name)
      }

      override fun decode(reader: ProtoReader): FileInfo {
        // These defaults match the values that encode skips, so an absent field decodes to the
        // same value it was omitted for.
        var file_name: String = ""
        var size_bytes: Int = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> file_name = ProtoAdapter.STRING.decode(reader)
            // The UINT32 value is carried in a signed Int, so sizes of 2^31 bytes or more read
            // back as negative numbers.
            2 -> size_bytes = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FileInfo(
          file_name = file_name,
          size_bytes = size_bytes,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Only unknownFields are cleared; the name and size come through redaction unchanged.
      override fun redact(`value`: FileInfo): FileInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
