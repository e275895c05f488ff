/*
 * Tells analytics how a screen was opened: deeplink, push with optional id, or other.
 */
package app.analytics

sealed class OpenSource {

    object Deeplink : OpenSource()

    data class Push(val id: String?) : OpenSource()

    object Other : OpenSource()
}
