// Stand-in for Firebase AI's on-device model (com.google.firebase:firebase-ai), which no registry
// serves and which runs on the device's own AI engine: it answers each prompt from the prompt itself.
package com.google.firebase.ai

import com.google.firebase.ai.type.GenerateContentResponse
import com.google.firebase.ai.type.UsageMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The on-device model. */
class GenerativeModel {
    val onDevice = OnDeviceExtension()

    /** Messages of the failures that the next calls throw, one a call: a test's own hook. */
    val failures = ArrayDeque<String>()

    /**
     * Answers the prompt's last sentence with the (at most three) sentences before it that share most
     * words with it, in the prompt's order, streamed four words a chunk; the last chunk carries the
     * usage, counted in words.
     */
    fun generateContentStream(prompt: String): Flow<GenerateContentResponse> = flow {
        failures.removeFirstOrNull()?.let { throw IllegalStateException(it) }
        // A prompt without any word of four or more letters or digits leaves sentences empty, and
        // sentences.last() then throws NoSuchElementException.
        val sentences = prompt.split(Regex("(?<=[.!?])\\s+|\\n+")).map { it.trim() }.filter { words(it).isNotEmpty() }
        val request = words(sentences.last())
        val material = sentences.dropLast(1)
        val best = material.sortedByDescending { sentence -> words(sentence).count { it in request } }.take(3).toSet()
        val answer = material.filter { it in best }.joinToString(" ").split(" ")
        val chunks = answer.chunked(4)
        chunks.forEachIndexed { index, chunk ->
            val usage = if (index == chunks.lastIndex) {
                val promptWords = prompt.split(Regex("\\s+")).size
                UsageMetadata(promptWords, answer.size, promptWords + answer.size)
            } else {
                null
            }
            emit(GenerateContentResponse(chunk.joinToString(" ", postfix = " "), usage))
        }
    }

    private fun words(text: String): Set<String> =
        Regex("[\\p{L}\\p{N}]{4,}").findAll(text.lowercase()).map { it.value }.toSet()
}
