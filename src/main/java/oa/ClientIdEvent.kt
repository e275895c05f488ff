package oa

/**
 * An analytics event that names the client (device installation) the later events come from.
 */
interface ClientIdEvent {
    val clientId: String
}
