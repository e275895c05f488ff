/*
 * Holds a client's display name resource, an icon value and an optional bank logo string.
 */
package app.payment

data class ClientData(
    val name: UiText.Resource,
    val icon: Int,
    val bankLogo: String?
)
