package org.galdevel.feature.docs.data

interface DocBundleLoader
