/*
 * Compose UI for the docs feature: the page list, one page's Markdown shown as plain text, and the
 * Chirpy chat overlay that both screens draw inside their Box. chirpyUiState gathers the view
 * model's flags, session and callbacks into one ChirpyUiState on each recomposition. Chirpy then
 * renders from that state alone. Model readiness is collected as Compose state, so the sheet
 * updates as a download advances.
 */
package org.galdevel.feature.docs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.galdevel.feature.docs.DocsViewModel
import org.galdevel.feature.docs.model.ChirpyRole
import org.galdevel.feature.docs.model.ModelReadiness
import org.galdevel.feature.docs.navigation.ChirpyUiState

/** The docs bundle's pages by title; a click opens one. */
@Composable
fun DocsScreen(viewModel: DocsViewModel, chirpy: ChirpyUiState, onPageClick: (String) -> Unit) {
    // Box lets Chirpy float over the list, aligned to the box's edges.
    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by page id so they keep their state when the list changes; duplicate
            // ids would make LazyColumn throw.
            items(viewModel.pages, key = { it.id }) { page ->
                ListItem(headlineContent = { Text(page.title) }, modifier = Modifier.clickable { onPageClick(page.id) })
            }
        }
        // Drawn after the list, so it sits on top.
        Chirpy(chirpy)
    }
}

/** The docs page [pageId], as the bundle's markdown. */
@Composable
fun DocPageScreen(viewModel: DocsViewModel, pageId: String, chirpy: ChirpyUiState, onNavigateUp: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            TextButton(onClick = onNavigateUp) { Text("Back") }
            // Text stays empty until loadPage fills loadedPages, and also when the bundle lacks
            // the page's file.
            Text(viewModel.loadedPages[pageId]?.markdown.orEmpty())
        }
        Chirpy(chirpy)
    }
}

/** The Chirpy state of [this] view model's chat, asked with [currentPageId] open. */
@Composable
fun DocsViewModel.chirpyUiState(currentPageId: String?, onNavigateToPage: (String) -> Unit) = ChirpyUiState(
    isSupported = isSupported,
    modelReadiness = modelStatus.collectAsState().value,
    showFab = isSupported && !showChirpy,
    showSheet = showChirpy,
    sessionState = chirpy.sessionState,
    onToggle = ::toggleChirpy,
    onDismiss = ::dismissChirpy,
    onDraftChange = ::setDraft,
    onSubmit = { submit(currentPageId) },
    onNavigateToPage = {
        dismissChirpy()
        onNavigateToPage(it)
    },
)

/** Chirpy's button and, when open, its sheet: the chat, the model's readiness, and the question being typed. */
@Composable
fun BoxScope.Chirpy(state: ChirpyUiState) {
    // The button shows only while chat is supported and the sheet is closed, as chirpyUiState sets
    // showFab.
    if (state.showFab) {
        ExtendedFloatingActionButton(onClick = state.onToggle, Modifier.align(Alignment.BottomEnd).padding(16.dp)) { Text("Ask Chirpy") }
    }
    // Nothing more is drawn unless the sheet is open on a supported device.
    if (!state.isSupported || !state.showSheet) return
    val session = state.sessionState
    // Typing and sending are enabled only when the model is Available; Downloading or Unavailable
    // keeps them off.
    val ready = state.modelReadiness == ModelReadiness.Available
    Surface(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), tonalElevation = 3.dp, shadowElevation = 8.dp) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Chirpy", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = state.onDismiss) { Text("Close") }
            }
            // Example: 30 of 120 bytes gives 100 * 30 / 120 = 25%. Multiplying first keeps integer
            // division from rounding to zero, and a zero total becomes 1 so there is no division
            // by zero.
            when (val readiness = state.modelReadiness) {
                is ModelReadiness.Downloading ->
                    Text("Downloading the model: ${100 * readiness.bytesDownloaded / readiness.totalBytes.coerceAtLeast(1)}%")
                is ModelReadiness.Unavailable -> Text(readiness.reason)
                ModelReadiness.Available -> Unit
            }
            // Caps the chat at 320 dp and scrolls past that.
            Column(Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
                session.messages.forEach { message ->
                    val color = if (message.role == ChirpyRole.Error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
                    // Error messages also get the Chirpy prefix, but in the error color.
                    Text((if (message.role == ChirpyRole.User) "You: " else "Chirpy: ") + message.text, color = color)
                    // Each source opens its page; the callback from chirpyUiState closes the sheet
                    // first.
                    message.sources.forEach { source -> TextButton(onClick = { state.onNavigateToPage(source.id) }) { Text(source.title) } }
                }
                // Shown below the messages while an answer is still arriving.
                if (session.isStreaming) Text("Chirpy is answering…")
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    session.draft, state.onDraftChange, Modifier.weight(1f),
                    enabled = ready, placeholder = { Text("Ask about the docs") },
                )
                // Send needs a ready model, no answer in progress and a non-blank draft, so
                // whitespace alone can't be sent.
                Button(onClick = state.onSubmit, enabled = ready && !session.isStreaming && session.draft.isNotBlank()) { Text("Send") }
            }
        }
    }
}
