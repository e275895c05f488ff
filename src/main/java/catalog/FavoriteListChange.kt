package catalog

/**
 * Emitted after a favourite list was created, renamed, deleted or had its products changed.
 */
class FavoriteListChange(val listId: String)
