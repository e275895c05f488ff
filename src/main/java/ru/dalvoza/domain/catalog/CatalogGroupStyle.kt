package ru.dalvoza.domain.catalog

/**
 * How the catalog screen lays out a group of categories.
 */
object CatalogGroupStyle {

    /**
     * cut is how many items show before the group is expanded (null: all).
     */
    sealed class GroupDisplayKind {
        abstract val cut: Int?

        data class Grid(override val cut: Int?) : GroupDisplayKind()

        data class List(override val cut: Int?) : GroupDisplayKind()

        data class Standalone(override val cut: Int?) : GroupDisplayKind()

        object Banner : GroupDisplayKind() {
            override val cut: Int? = null
        }
    }
}
