package ru.dalvoza.data.network

import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.choose.map.MapOptionsProvider

/**
 * The address chooser map's zoom limits, as NetworkServiceFactory's third binding makes them. The
 * last argument is the generated factory's switch id and picks nothing here.
 */
class MapOptionsProviderFactory(
    private val schedulers: Provider<RxSchedulers>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<MapOptionsProvider> {
    override fun get(): MapOptionsProvider = MapOptionsProvider(schedulers.get())
}
