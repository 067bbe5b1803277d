/*
 * Causes that chirpyResultToMessage turns into an error message's text.
 */
package org.galdevel.feature.docs.model

/** Why the on-device model gave no answer. */
enum class DocsAiError {
    Busy,
    ModelUnavailable,
    Unknown,
}
