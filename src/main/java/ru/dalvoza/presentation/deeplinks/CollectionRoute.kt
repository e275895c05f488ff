package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens a collection of products by id or slug, with the filter segments and sort the link names.
 */
@Parcelize
class CollectionRoute(
    val idOrSlug: String,
    val segments: Set<String>,
    val sort: String?
) : Route()
