/*
 * Converts a MetroStation into a MetroCard, resolving the line colour and a formatted distance
 * string.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import ru.dalvoza.domain.shop.MetroStation
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.util.DistanceFormatter

@Composable
fun MetroStation.toMetroCard(): MetroCard {
    // line.id is read as a hex colour, and runCatching turns a parseColor failure into the
    // colorI71 fallback.
    val txt = "#${line.id}"
    // Цвет ветки, при ошибке разбора — цвет по умолчанию
    val colorBadge =
        txt.runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()
            ?: localNewColors.current.colorI71
    // remember keeps one formatter across recompositions.
    val distanceFormatter = remember { DistanceFormatter() }
    return MetroCard(
        badgeColor = colorBadge,
        title = this.station,
        distance = distanceFormatter.formatDistance(this.distance * 1_000).resolve(),
    )
}
