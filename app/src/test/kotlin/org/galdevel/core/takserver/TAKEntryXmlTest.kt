/*
 * Round-trips TAKEntryXml through xmlutil's XML. Key and class become attributes and the value
 * becomes element text, with the ampersand escaped on write and restored on read.
 */
package org.galdevel.core.takserver

import nl.adaptivity.xmlutil.serialization.XML
import org.junit.Assert.assertEquals
import org.junit.Test

class TAKEntryXmlTest {
    @Test
    fun `a preference entry writes as XML with key and class attributes and its value as text, and reads back`() {
        val entry = TAKEntryXml("locationCallsign", "class java.lang.String", "Hill & River")
        val xml = XML.encodeToString(TAKEntryXml.serializer(), entry)
        assertEquals("""<entry key="locationCallsign" class="class java.lang.String">Hill &amp; River</entry>""", xml)
        assertEquals(entry, XML.decodeFromString(TAKEntryXml.serializer(), xml))
        assertEquals(
            TAKEntryXml("count", "class java.lang.Integer", "1"),
            XML.decodeFromString(TAKEntryXml.serializer(), """<entry class="class java.lang.Integer" key="count">1</entry>"""),
        )
    }
}
