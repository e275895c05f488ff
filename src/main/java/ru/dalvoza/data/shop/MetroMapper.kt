/*
 * Maps an API metro station to the domain one, using its colour as the line id and its line text
 * as the title.
 */
package ru.dalvoza.data.shop

import ru.dalvoza.domain.shop.MetroLine
import ru.dalvoza.domain.shop.MetroStation as DomainMetroStation

/**
 * For example, Metro("A") yields MetroLine("", "") and a distance of 0.0.
 */
object MetroMapper {
    /** A missing line, colour or distance becomes "" or 0.0. */
    fun toDomain(metro: Metro): DomainMetroStation = DomainMetroStation(
        line = MetroLine(id = metro.color.orEmpty(), title = metro.line.orEmpty()),
        station = metro.name,
        distance = metro.distance ?: 0.0,
    )
}
