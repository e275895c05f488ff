package ru.dalvoza.presentation.choose.map

import io.reactivex.Single
import ru.dalvoza.presentation.choose.map.data.MapOptions

/**
 * Supplies the map's zoom limits; the Single is built once and shared.
 */
interface MapOptionsProvider {
    val mapOptionsLazy: Lazy<Single<MapOptions>>
}
