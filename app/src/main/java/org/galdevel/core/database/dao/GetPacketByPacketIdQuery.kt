/*
 * Loads at most one PacketEntity, a Packet together with its list of ReactionEntity, for a packet
 * id. The invoke operator walks the result twice on one statement. The first pass registers every
 * packet_id it sees with an empty list, and the DAO's relationship fetcher is then handed that map
 * on the same connection. The statement is rewound and its first row is mapped with the same
 * column decoding as GetPacketByIdQuery, then paired with the list stored under its packet_id. The
 * statement is closed in a finally block.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.PacketEntity
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket

class GetPacketByPacketIdQuery(
    private val sql: String,
    private val packetId: Int,
    private val daoImpl: PacketDao_Impl,
) {
    /**
     * Returns null when the query has no row, and only the first row becomes a PacketEntity.
     */
    suspend operator fun invoke(connection: SQLiteConnection): PacketEntity? {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, packetId.toLong())
            val _columnIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
            val _columnIndexOfMyNodeNum = getColumnIndexOrThrow(statement, "myNodeNum")
            val _columnIndexOfPortNum = getColumnIndexOrThrow(statement, "port_num")
            val _columnIndexOfContactKey = getColumnIndexOrThrow(statement, "contact_key")
            val _columnIndexOfReceivedTime = getColumnIndexOrThrow(statement, "received_time")
            val _columnIndexOfRead = getColumnIndexOrThrow(statement, "read")
            val _columnIndexOfData = getColumnIndexOrThrow(statement, "data")
            val _columnIndexOfPacketId = getColumnIndexOrThrow(statement, "packet_id")
            val _columnIndexOfRoutingError = getColumnIndexOrThrow(statement, "routing_error")
            val _columnIndexOfSnr = getColumnIndexOrThrow(statement, "snr")
            val _columnIndexOfRssi = getColumnIndexOrThrow(statement, "rssi")
            val _columnIndexOfHopsAway = getColumnIndexOrThrow(statement, "hopsAway")
            val _columnIndexOfSfppHash = getColumnIndexOrThrow(statement, "sfpp_hash")
            val _columnIndexOfFiltered = getColumnIndexOrThrow(statement, "filtered")
            // First pass: collect packet ids so their reactions can be loaded before the rows are built
            val _collectionreactions = LongSparseArray<ArrayList<ReactionEntity>>()
            // The map is keyed by the 64-bit packet_id, and the containsKey check keeps one list
            // per distinct id, so rows that share an id share a single list.
            while (statement.step()) {
                val _tmpKey: Long
                _tmpKey = statement.getLong(_columnIndexOfPacketId)
                if (!_collectionreactions.containsKey(_tmpKey)) {
                    _collectionreactions.put(_tmpKey, ArrayList<ReactionEntity>())
                }
            }
            // reset rewinds the statement to before its first row, with the bound packetId still
            // in place, so the next step re-reads that first row.
            statement.reset()
            // The fetch runs before any row is mapped and receives the map itself, so the lookup
            // below sees whatever the fetcher stored under each key.
            daoImpl.__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(connection,
                _collectionreactions)
            val _result: PacketEntity?
            if (statement.step()) {
                val _tmpPacket: Packet
                val _tmpUuid: Long
                _tmpUuid = statement.getLong(_columnIndexOfUuid)
                val _tmpMyNodeNum: Int
                _tmpMyNodeNum = statement.getLong(_columnIndexOfMyNodeNum).toInt()
                val _tmpPort_num: Int
                _tmpPort_num = statement.getLong(_columnIndexOfPortNum).toInt()
                val _tmpContact_key: String
                _tmpContact_key = statement.getText(_columnIndexOfContactKey)
                val _tmpReceived_time: Long
                _tmpReceived_time = statement.getLong(_columnIndexOfReceivedTime)
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp != 0
                val _tmpData: DataPacket
                val _tmpDataText: String
                _tmpDataText = statement.getText(_columnIndexOfData)
                _tmpData = daoImpl.__converters.dataFromString(_tmpDataText)
                val _tmpPacket_id: Int
                _tmpPacket_id = statement.getLong(_columnIndexOfPacketId).toInt()
                val _tmpRouting_error: Int
                _tmpRouting_error = statement.getLong(_columnIndexOfRoutingError).toInt()
                val _tmpSnr: Float
                _tmpSnr = statement.getDouble(_columnIndexOfSnr).toFloat()
                val _tmpRssi: Int
                _tmpRssi = statement.getLong(_columnIndexOfRssi).toInt()
                val _tmpHopsAway: Int
                _tmpHopsAway = statement.getLong(_columnIndexOfHopsAway).toInt()
                val _tmpSfppHash: ByteString?
                val _tmpSfppHashBytes: ByteArray?
                if (statement.isNull(_columnIndexOfSfppHash)) {
                    _tmpSfppHashBytes = null
                } else {
                    _tmpSfppHashBytes = statement.getBlob(_columnIndexOfSfppHash)
                }
                _tmpSfppHash = daoImpl.__converters.bytesToByteString(_tmpSfppHashBytes)
                val _tmpFiltered: Boolean
                val _tmpFilteredValue: Int
                _tmpFilteredValue = statement.getLong(_columnIndexOfFiltered).toInt()
                _tmpFiltered = _tmpFilteredValue != 0
                _tmpPacket = Packet(
                    uuid = _tmpUuid,
                    myNodeNum = _tmpMyNodeNum,
                    port_num = _tmpPort_num,
                    contact_key = _tmpContact_key,
                    received_time = _tmpReceived_time,
                    read = _tmpRead,
                    data = _tmpData,
                    packet_id = _tmpPacket_id,
                    routing_error = _tmpRouting_error,
                    snr = _tmpSnr,
                    rssi = _tmpRssi,
                    hopsAway = _tmpHopsAway,
                    sfpp_hash = _tmpSfppHash,
                    filtered = _tmpFiltered
                )
                val _tmpreactionsRelation: ArrayList<ReactionEntity>
                val _tmpReactionsKey: Long
                // packet_id is re-read as Long rather than widening _tmpPacket_id, so the key
                // matches the first pass exactly. For example, a stored 4294967297 would narrow to
                // 1 and miss the map.
                _tmpReactionsKey = statement.getLong(_columnIndexOfPacketId)
                val _tmpReactionsOrNull: ArrayList<ReactionEntity>? = _collectionreactions.get(_tmpReactionsKey)
                // The first pass put every row's packet_id into the map, so a missing key throws
                // IllegalStateException here instead of building a PacketEntity without a list.
                _tmpreactionsRelation = checkNotNull(_tmpReactionsOrNull)
                _result = PacketEntity(_tmpPacket, _tmpreactionsRelation)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The statement is released even if the relationship fetch or a converter throws.
            statement.close()
        }
    }
}
