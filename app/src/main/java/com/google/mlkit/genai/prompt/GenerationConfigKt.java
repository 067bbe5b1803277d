/*
 * Builds a GenerationConfig from a lambda that configures a fresh builder.
 */
package com.google.mlkit.genai.prompt;

import kotlin.jvm.functions.Function1;

public abstract class GenerationConfigKt {
    public static final GenerationConfig generationConfig(Function1 block) {
        java.util.Objects.requireNonNull(block);
        GenerationConfig.Builder builder = GenerationConfig.Companion.builder();
        // Only the lambda's changes to the builder matter; its return value is ignored.
        block.invoke(builder);
        return builder.build();
    }
}
