package org.galdevel.core.repository

import java.io.Closeable

/** One way to reach the radio; [close] ends the link. */
interface RadioTransport : Closeable {
    /** Writes an encoded ToRadio. */
    fun handleSendToRadio(bytes: ByteArray)
}
