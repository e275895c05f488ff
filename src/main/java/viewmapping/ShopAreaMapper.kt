/*
 * Maps a GeoArea to a ShopArea, taking identifier as the id and displayName as the name.
 */
package viewmapping

import ru.dalvoza.domain.auth.GeoArea

fun GeoArea.toView(): ShopArea = ShopArea(
    id = identifier,
    name = displayName,
    location = location,
    bottomLeftBoundary = bottomLeftBoundary,
    topRightBoundary = topRightBoundary,
)
