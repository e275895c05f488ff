package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Image

/**
 * A node of the catalog navigation: a section, a group of categories or a category, with the
 * nodes under it and how its group is laid out.
 */
data class CatalogItem(
    val id: String,
    val parentId: String?,
    val name: String,
    val image: Image?,
    val displayKind: GroupDisplayKind,
    val slug: String?,
    val value: String?,
    val isTemplate: Boolean,
    val children: List<CatalogItem>,
) {

    /**
     * cut is how many items show before the group is expanded (null: all).
     */
    sealed class GroupDisplayKind {
        abstract val cut: Int?

        data class Standalone(override val cut: Int?) : GroupDisplayKind()

        data class ListView(override val cut: Int?) : GroupDisplayKind()

        data class Carousel(override val cut: Int?) : GroupDisplayKind()

        object Banner : GroupDisplayKind() {
            override val cut: Int? = null
        }
    }
}

/**
 * The groups of one catalog section, as the catalog groups screen lays them out.
 */
class CatalogSectionGroups(val groups: List<CatalogGroup>)

/**
 * A section's children become its groups, and their children the categories of each group.
 */
fun CatalogItem.mapDirect(): CatalogSectionGroups = CatalogSectionGroups(children.map { it.toCatalogGroup() })

private fun CatalogItem.toCatalogGroup(): CatalogGroup = CatalogGroup(
    id = id,
    parentId = parentId,
    name = name,
    image = image,
    link = value,
    displayKind = when (displayKind) {
        is CatalogItem.GroupDisplayKind.Standalone -> CatalogGroupStyle.GroupDisplayKind.Standalone(displayKind.cut)
        is CatalogItem.GroupDisplayKind.ListView -> CatalogGroupStyle.GroupDisplayKind.List(displayKind.cut)
        is CatalogItem.GroupDisplayKind.Carousel -> CatalogGroupStyle.GroupDisplayKind.Grid(displayKind.cut)
        CatalogItem.GroupDisplayKind.Banner -> CatalogGroupStyle.GroupDisplayKind.Banner
    },
    catalogs = children.map { it.toCatalogGroup() },
)
