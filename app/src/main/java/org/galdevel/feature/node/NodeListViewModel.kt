/*
 * Exposes every node in the node DB as a list StateFlow, built again on each DB update.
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
import org.koin.core.annotation.KoinViewModel

/** The nodes of the node DB, for the list pane. */
@KoinViewModel
class NodeListViewModel(nodeRepository: NodeRepository) : ViewModel() {
    /**
     * Order follows the map's values; the list is empty before the first emission, and the
     * upstream stops when nothing collects.
     */
    val nodes: StateFlow<List<NodeEntity>> =
        nodeRepository.nodeDBbyNum.map { byNum -> byNum.values.map { it.node } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
}
