// Stand-in for ML Kit's GenAI prompt API (com.google.mlkit:genai-prompt), which no registry serves:
// only the builder that the project's modelConfig { } facade calls.
package com.google.mlkit.genai.prompt

/** Model settings, built through [Builder]. */
class ModelConfig private constructor() {
    class Builder {
        /**
         * Builds an empty config; ML Kit's builder also takes settings.
         */
        fun build(): ModelConfig = ModelConfig()
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
