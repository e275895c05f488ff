/*
 * Single accessor through which callers obtain a DeliveryAddressPresenter.
 */
package app.delivery2

import ru.dalvoza.presentation.delivery.DeliveryAddressPresenter

interface DeliveryAddressPresenterProvider {
    fun getPresenter(): DeliveryAddressPresenter
}
