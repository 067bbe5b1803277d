package org.galdevel.app.ai

import org.galdevel.feature.docs.model.DocPage

/** Comparator for page relevance scoring (descending order) */
internal class RankPagesByRelevanceComparator : Comparator<Pair<DocPage, Int>> {
    /**
     * Arguments are swapped so higher scores sort first. Equal scores compare as 0.
     */
    override fun compare(a: Pair<DocPage, Int>, b: Pair<DocPage, Int>): Int = compareValues(b.second, a.second)
}
