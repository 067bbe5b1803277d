package org.galdevel.core.takserver

import org.junit.Assert.assertEquals
import org.junit.Test

class TAKServerManagerTest {
    @Test
    fun `a preference entry writes as XML with key and class attributes and its value as text, and reads back`() {
        val manager = TAKServerManager()
        val entry = TAKEntryXml("locationCallsign", "class java.lang.String", "Hill & River")
        val xml = manager.writeEntry(entry)
        assertEquals("""<entry key="locationCallsign" class="class java.lang.String">Hill &amp; River</entry>""", xml)
        assertEquals(entry, manager.readEntry(xml))
        assertEquals(TAKEntryXml("count", "class java.lang.Integer", "1"), manager.readEntry("""<entry class="class java.lang.Integer" key="count">1</entry>"""))
    }
}
