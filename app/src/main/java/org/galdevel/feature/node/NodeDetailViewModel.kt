/*
 * Exposes one node from the node DB as a StateFlow, found by the destNum that Koin passes as an
 * injected parameter.
 */
package org.galdevel.feature.node

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.repository.NodeRepository
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.KoinViewModel

/** The node [destNum] of the node DB, for the detail pane and its extra panes; null while the DB has no such node. */
@KoinViewModel
class NodeDetailViewModel(@InjectedParam val destNum: Int, nodeRepository: NodeRepository) : ViewModel() {
    /**
     * Maps again on each DB update. It stays null until destNum is present, and the upstream runs
     * only while the flow is collected.
     */
    val node: StateFlow<NodeEntity?> =
        nodeRepository.nodeDBbyNum.map { it[destNum]?.node }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
