package session

/**
 * The order session's login state under the name the order flow coordinators import.
 */
typealias AuthSessionStore = app.auth.AuthSessionStore
