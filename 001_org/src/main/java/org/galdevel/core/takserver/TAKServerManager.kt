package org.galdevel.core.takserver

import nl.adaptivity.xmlutil.serialization.XML

/** Writes and reads the TAK preference entries, each one `<entry key=".." class="..">value</entry>`. */
class TAKServerManager {
    fun writeEntry(entry: TAKEntryXml): String = XML.encodeToString(TAKEntryXml.serializer(), entry)

    fun readEntry(xml: String): TAKEntryXml = XML.decodeFromString(TAKEntryXml.serializer(), xml)
}
