package catalogdi

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogViewModel

/**
 * Gives the catalog screen its view model factory. The app sets the holder's instance when it
 * builds its graph; the catalog screen reads it when it first needs its view model.
 */
fun interface CatalogComponent {

    fun catalogViewModelFactory(): CatalogViewModel.CatalogViewModelFactory

    object CatalogComponentHolder {
        lateinit var instance: CatalogComponent

        val isInitialized: Boolean get() = ::instance.isInitialized
    }
}
