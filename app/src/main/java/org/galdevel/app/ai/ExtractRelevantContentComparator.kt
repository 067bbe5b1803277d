package org.galdevel.app.ai

/** Comparator for paragraph relevance scoring (descending order) */
internal class ExtractRelevantContentComparator : Comparator<Pair<String, Int>> {
    /**
     * Arguments are swapped so higher scores sort first. Equal scores compare as 0.
     */
    override fun compare(a: Pair<String, Int>, b: Pair<String, Int>): Int = compareValues(b.second, a.second)
}
