package ru.dalvoza.presentation.choose.map

import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.choose.map.data.MapOptions

/**
 * Supplies the map's zoom limits (the map's own range, 2 to 19); the Single is built once and shared.
 */
class MapOptionsProvider(private val schedulers: RxSchedulers) {
    val mapOptionsLazy: Lazy<Single<MapOptions>> = lazy {
        Single.fromCallable { MapOptions(minZoom = 2f, maxZoom = 19f) }
            .subscribeOn(schedulers.computationScheduler())
            .cache()
    }
}
