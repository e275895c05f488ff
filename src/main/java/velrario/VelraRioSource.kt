package velrario

import ru.dalvoza.presentation.promotion.promocode.info.presentation.VelraRioViewModelImpl

/**
 * Supplies the factory that builds the promocode info view model.
 */
interface VelraRioSource {
    fun provideInfo(): VelraRioViewModelImpl.Factory
}
