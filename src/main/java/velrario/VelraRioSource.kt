package velrario

import ru.dalvoza.presentation.promotion.promocode.info.presentation.VelraRioViewModelImpl

/**
 * Supplies the factory that builds the promocode info view model.
 */
internal interface VelraRioSource {
    fun provideInfo(): VelraRioViewModelImpl.Factory
}
