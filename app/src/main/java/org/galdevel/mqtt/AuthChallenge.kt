/*
 * Pairs a reason code with nullable authentication method and authentication data.
 */
package org.galdevel.mqtt

import kotlinx.io.bytestring.ByteString

data class AuthChallenge(
    @JvmField val reasonCode: ReasonCode,
    @JvmField val authenticationMethod: String?,
    @JvmField val authenticationData: ByteString?,
)
