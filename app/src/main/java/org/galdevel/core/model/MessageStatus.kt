/*
 * Order matters because stored ordinals index it, so new states go at the end.
 */
package org.galdevel.core.model

/** Delivery state of a message or reaction; the database stores its [ordinal]. */
enum class MessageStatus {
    UNKNOWN,
    RECEIVED,
    QUEUED,
    ENROUTE,
    DELIVERED,
    ERROR,
}
