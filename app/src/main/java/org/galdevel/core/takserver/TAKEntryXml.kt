package org.galdevel.core.takserver

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A single `entry` element of the TAK preferences XML, with its value as the element text.
 */
@Serializable
@XmlSerialName(value = "entry", namespace = "", prefix = "")
data class TAKEntryXml(
    val key: String,
    @XmlSerialName(value = "class", namespace = "", prefix = "") val clazz: String,
    @XmlValue(true) val value: String,
)
