/*
 * Builds a ModelConfig from a lambda that configures a fresh builder.
 */
package com.google.mlkit.genai.prompt;

import kotlin.jvm.functions.Function1;

public abstract class ModelConfigKt {
    public static final ModelConfig modelConfig(Function1 block) {
        // A null lambda fails here with NullPointerException before any builder is made.
        java.util.Objects.requireNonNull(block);
        ModelConfig.Builder builder = ModelConfig.Companion.builder();
        block.invoke(builder);
        return builder.build();
    }
}
