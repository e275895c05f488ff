/*
 * Converts a CategoryResponse tree into CatalogItem values recursively, deriving each node's
 * display kind from its settings and its children.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.catalog.CatalogItem

fun CategoryResponse.toDomain(): CatalogItem = CatalogItem(
    id = id,
    parentId = parentId,
    name = name,
    image = image?.toDomain(),
    displayKind = when {
        // Modes are compared case-insensitively in the order STANDALONE, LIST, BANNER, and a null
        // mode matches none of them. For example, mode "list" gives ListView(cut), and a null mode
        // with three children falls through to Carousel(cut).
        displaySettings?.mode.equals("STANDALONE", ignoreCase = true) ->
            CatalogItem.GroupDisplayKind.Standalone(displaySettings?.cut)
        displaySettings?.mode.equals("LIST", ignoreCase = true) ->
            CatalogItem.GroupDisplayKind.ListView(displaySettings?.cut)
        displaySettings?.mode.equals("BANNER", ignoreCase = true) ->
            CatalogItem.GroupDisplayKind.Banner
        // When no mode matches, a leaf node becomes Standalone.
        children.isEmpty() -> CatalogItem.GroupDisplayKind.Standalone(displaySettings?.cut)
        else -> CatalogItem.GroupDisplayKind.Carousel(displaySettings?.cut)
    },
    slug = slug,
    value = value,
    isTemplate = isTemplate,
    children = children.map { it.toDomain() }
)
