/*
 * Declares the four accessors through which the address choosing screens obtain their presenters
 * and the map options provider from a single component.
 */
package app.address.choose

import ru.dalvoza.presentation.choose.AddressChoosePresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter

interface AddressChooseComponent {

    fun getAddressChoosePresenter(): AddressChoosePresenter

    fun getAddressChooseMapPresenter(): AddressChooseMapPresenter

    fun getAddressChooseSearchPresenter(): AddressChooseSearchPresenter

    fun getMapOptionsProvider(): MapOptionsProvider
}
