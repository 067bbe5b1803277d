package org.galdevel.feature.docs.translation

class DocTranslationService(private val cache: DocTranslationCache)
