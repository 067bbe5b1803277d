/*
 * Ranks every docs page against a question using the assistant's term scoring, then keeps the
 * leading pages whose combined markdown fits a character budget.
 */
package org.galdevel.app.ai

import org.galdevel.feature.docs.model.DocPage

/** Picks the docs pages that match a question best, for when the model gives no answer. */
internal class DocSearchEngine(private val assistant: GeminiNanoDocAssistant) {
    /** The best-ranked pages whose text fits in [budget] characters together. */
    suspend fun selectForCharBudget(question: String, budget: Int): List<DocPage> {
        val loader = assistant.bundleLoader
        val pages = loader.load().pages
        val markdownByPage = pages.associateWith { loader.readPage(it.id)?.markdown.orEmpty() }
        var used = 0
        // takeWhile stops at the first page that overflows. With budget 1000 and page lengths 600,
        // 500 and 100, only the first page is returned, although the third would still fit.
        return assistant.rankPagesByRelevance(assistant.extractQueryTerms(question), pages, markdownByPage)
            .map { it.first }
            .takeWhile { page -> markdownByPage.getValue(page).length.let { used += it; used <= budget } }
    }
}
