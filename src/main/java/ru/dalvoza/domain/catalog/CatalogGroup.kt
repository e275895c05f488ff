package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Image

/**
 * A category of the catalog screen with the categories grouped under it and how they are laid out.
 */
data class CatalogGroup(
    val id: String,
    val parentId: String?,
    val name: String,
    val image: Image?,
    val link: String?,
    val displayKind: CatalogGroupStyle.GroupDisplayKind,
    val catalogs: List<CatalogGroup>,
) {
    val title: String
        get() = name

    val categoryId: String
        get() = id
}
