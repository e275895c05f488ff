/*
 * Supplies the factory that builds the address autocomplete view model.
 */
package app.address2

import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelImpl

interface AddressViewModelProvider {

    fun getViewModelFactory(): AddressAutocompleteViewModelImpl.Factory
}
