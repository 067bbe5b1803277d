/*
 * Builds the contacts list as a StateFlow. Whenever my node, the channel set or contact settings
 * change, a new ContactListMapFlow over the contacts starts and flatMapLatest cancels the previous
 * one. Its untyped items are cast to List<Contact>. The collector calls back into getNode and
 * getUnreadCount once for each row.
 */
package org.galdevel.feature.messaging.ui.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.RadioConfigRepository

/** The contacts list: the packet DB's contacts and their settings, with the radio's channel set. */
class ContactsViewModel(
    private val nodeRepository: NodeRepository,
    private val packetRepository: PacketRepository,
    radioConfigRepository: RadioConfigRepository,
) : ViewModel() {
    /**
     * WhileSubscribed stops the upstream when nothing collects, and the list starts empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val contactList: StateFlow<List<Contact>> =
        combine(nodeRepository.myNodeInfo, radioConfigRepository.channelSetFlow, packetRepository.getContactSettings()) { myNode, channelSet, settings ->
            val myId = myNode?.let { "!%08x".format(it.myNodeNum) }.orEmpty()
            // myId is ! plus my node number as eight lowercase hex digits, so 26 becomes
            // !0000001a; with no node info it is empty.
            ContactListMapFlow(packetRepository.getContacts(), myId, this, channelSet, settings)
        }.flatMapLatest { it }
            .map {
                // Items that aren't List<Contact> throw ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                it as List<Contact>
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /** The node whose user id is [userId], if the node DB has it. */
    suspend fun getNode(userId: String): NodeEntity? =
        nodeRepository.nodeDBbyNum.first().values.firstOrNull { it.node.user.id == userId }?.node

    /**
     * Asks the packet repository on each call; nothing is cached here.
     */
    suspend fun getUnreadCount(contactKey: String): Int = packetRepository.getUnreadCount(contactKey)
}
