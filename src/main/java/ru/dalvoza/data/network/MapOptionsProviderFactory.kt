package ru.dalvoza.data.network

import io.reactivex.Single
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.map.data.MapOptions

/**
 * The address chooser map's zoom limits (the map's own range, 2 to 19), made once and shared. The
 * last argument is the generated factory's switch id and picks nothing here.
 */
class MapOptionsProviderFactory(
    private val schedulers: Provider<RxSchedulers>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<MapOptionsProvider> {
    override fun get(): MapOptionsProvider {
        val scheduler = schedulers.get()
        return object : MapOptionsProvider {
            override val mapOptionsLazy: Lazy<Single<MapOptions>> = lazy {
                Single.fromCallable { MapOptions(minZoom = 2f, maxZoom = 19f) }
                    .subscribeOn(scheduler.computationScheduler())
                    .cache()
            }
        }
    }
}
