/*
 * Click handler that hands route building to the component's onMakeRoute.
 */
package ru.dalvoza.detail.presentation

internal class MakeRouteRef(private val component: ShopDetailViewModelImpl) : () -> Unit {

    override fun invoke() {
        component.onMakeRoute()
    }

}
