package org.galdevel.app.ai

import org.galdevel.feature.docs.model.AIDocAssistantResult

/** Filter helper to exclude partial results from the stream */
internal fun isNotPartial(result: AIDocAssistantResult) = result !is AIDocAssistantResult.Partial
