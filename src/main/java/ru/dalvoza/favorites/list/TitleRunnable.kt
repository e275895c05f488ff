package ru.dalvoza.favorites.list

/**
 * Once the host is resumed, tells the add-to-list presenter which product the picked list gets.
 */
internal class TitleRunnable(
    private val starter: FavoriteListFlowStarterImpl,
    private val productId: String,
) : Runnable {
    override fun run() {
        starter.presenter?.productId = { productId }
    }
}
