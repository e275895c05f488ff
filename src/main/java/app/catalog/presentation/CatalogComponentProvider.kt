/*
 * Declares how the catalog view model factory is obtained, with a shared, mutable slot for the
 * current provider.
 */
package app.catalog.presentation

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogViewModel

interface CatalogComponentProvider {

    fun getCatalogComponent(): CatalogViewModel.CatalogViewModelFactory

    companion object CatalogComponentHolder {
        var instance: CatalogComponentProvider? = null
    }
}
