package groups

/**
 * Keeps the catalog groups component once the first CatalogGroupsFragment has built it, so later
 * fragments reuse it and only create a new view model.
 */
object CatalogGroupsComponentHolder {
    var INSTANCE: CatalogGroupsComponent? = null
}
