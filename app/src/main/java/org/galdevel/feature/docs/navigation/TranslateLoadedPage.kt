/*
 * Translates the markdown of an already loaded page into the requested locale.
 */
package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.model.DocPageContent
import org.galdevel.feature.docs.translation.DocTranslationService

/**
 * Null markdown is sent to the service as an empty string.
 */
internal suspend fun translateLoadedPage(service: DocTranslationService, pageId: String, loaded: DocPageContent, locale: String) =
    service.translatePage(pageId, loaded.markdown ?: "", locale)
