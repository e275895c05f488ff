/*
 * Asks the receiver to load the next page each time it is invoked.
 */
package ru.dalvoza.presentation.promotion

internal class RefreshListener(
    private val receiver: PromotionsPresenterContract
) : () -> Unit {
    override fun invoke() {
        receiver.loadNextPage()
    }
}
