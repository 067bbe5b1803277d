/*
 * Supplies a new, empty USB serial ProbeTable on every invocation.
 */
package org.galdevel.core.network.repository

import com.hoho.android.usbserial.driver.ProbeTable

class ProbeTableProvider : () -> ProbeTable {
    override fun invoke(): ProbeTable = ProbeTable()
}
