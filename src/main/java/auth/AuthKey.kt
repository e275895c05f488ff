/*
 * Wraps a single key string in a data class compared by value.
 */
package auth

data class AuthKey(
    val key: String
)
