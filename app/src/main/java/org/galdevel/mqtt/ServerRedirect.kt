package org.galdevel.mqtt

/**
 * A DISCONNECT that names another server (§4.11): the client goes on at [serverReference].
 *
 * @property reasonCode Why the broker sent the client away (e.g. [ReasonCode.SERVER_MOVED])
 * @property serverReference The server to use instead, as `host[:port]`
 */
public data class ServerRedirect(
    public val reasonCode: ReasonCode,
    public val serverReference: String,
)
