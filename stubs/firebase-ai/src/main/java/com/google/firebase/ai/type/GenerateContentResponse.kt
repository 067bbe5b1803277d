// Stand-in for Firebase AI (com.google.firebase:firebase-ai), which no registry serves: only the
// members that the docs assistant reads.
package com.google.firebase.ai.type

/** One streamed piece of a model's answer; the last one carries the [usageMetadata]. */
class GenerateContentResponse(val text: String?, val usageMetadata: UsageMetadata?)

/** Token counts of a prompt and its answer. */
class UsageMetadata(val promptTokenCount: Int, val candidatesTokenCount: Int, val totalTokenCount: Int)
