package viewmapping

import ru.dalvoza.domain.catalog.filters.FilterGroup
import ru.dalvoza.domain.catalog.filters.ValueFilter

/**
 * A row of the filters menu: the filter's title and the values that can be picked in it.
 */
data class FilterView(
    val id: String,
    val title: String,
    val values: List<ValueFilter>,
)

/**
 * One menu row per filter group, in the order the groups came.
 */
fun asViews(groups: List<FilterGroup>): List<FilterView> =
    groups.map { group -> FilterView(id = group.id, title = group.name, values = group.items) }
