package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.model.AIDocAssistantSessionState
import org.galdevel.feature.docs.model.ModelReadiness

/** Chirpy UI state and its callbacks. */
class ChirpyUiState(
    val isSupported: Boolean,
    val modelReadiness: ModelReadiness,
    val showFab: Boolean,
    val showSheet: Boolean,
    val sessionState: AIDocAssistantSessionState,
    val onToggle: () -> Unit,
    val onDismiss: () -> Unit,
    val onDraftChange: (String) -> Unit,
    val onSubmit: () -> Unit,
    val onNavigateToPage: (String) -> Unit,
)
