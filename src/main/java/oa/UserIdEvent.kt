package oa

/**
 * An analytics event that names the user the later events belong to.
 */
interface UserIdEvent {
    val userId: String
}
