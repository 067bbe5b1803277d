// Stand-in for ML Kit's GenAI prompt API (com.google.mlkit:genai-prompt), which no registry serves:
// only the builder that the project's generationConfig { } facade calls.
package com.google.mlkit.genai.prompt

/** Generation settings, built through [Builder]. */
class GenerationConfig private constructor() {
    class Builder {
        /**
         * Builds an empty config; ML Kit's builder also takes settings such as temperature.
         */
        fun build(): GenerationConfig = GenerationConfig()
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
