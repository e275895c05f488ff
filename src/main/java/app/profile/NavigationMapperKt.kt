/*
 * Maps navigation groups and their entries into domain objects. The entry's type and value pick an
 * action, and any entry that yields no action is dropped. Children are mapped recursively, so an
 * invalid child is left out while its valid siblings are kept.
 */
package app.profile

import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.data.profile.employee.ScreenType
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry.NavigationAction
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.profile.employee.NavigationGroup

fun NavigationEntryResponse.toDomainNavigationEntry(): ProfileNavigationEntry? {
    // The type is matched ignoring case, and a null type matches nothing. Every branch also needs
    // a non-null value, or the whole entry maps to null.
    val action = when {
        type.equals("SCREEN", ignoreCase = true) && value != null -> {
            // The value is a slash-separated screen path; its segment count selects the lookup table.
            value.split("/").map { it.lowercase() }.let { params ->
                when (params.size) {
                    1 -> ScreenType.SCREEN_TYPES[params.first()]
                    // Segments are lowercased before lookup, so "Orders/ABC" looks up "orders" and
                    // passes "abc".
                    2 -> ScreenType.DOUBLE_VALUE_MAP[params.first()]?.invoke(params.last())
                    // With three segments only the first and last are used. For "a/b/c", "c" goes
                    // to the entry for "a", and "b" is ignored.
                    3 -> ScreenType.TRIPLE_VALUE_MAP[params.first()]?.invoke(params.last())
                    else -> null
                }
            }?.let { NavigationAction.ScreenAction(it) }
        }

        type.equals("LINK", ignoreCase = true) && value != null -> {
            NavigationAction.LinkAction(value)
        }
        type.equals("EXTERNAL", ignoreCase = true) && value != null -> {
            NavigationAction.ExternalAction(value)
        }
        type.equals("PAGE", ignoreCase = true) && value != null -> {
            // The path is passed as it is and may be null.
            NavigationAction.PageAction(path, value)
        }
        type.equals("WEBVIEW", ignoreCase = true) && value != null -> {
            NavigationAction.WebViewAction(value)
        }
        else -> null
    } ?: return null

    return ProfileNavigationEntry(
        id,
        name,
        slug,
        action,
        image?.let(ImageMapper::toDomain),
        children?.mapNotNull(NavigationEntryResponse::toDomainNavigationEntry)?.let { items ->
            NavGroupItemList(name, items)
        },
        authenticationRequired ?: false,
    )
}

fun NavigationGroupResponse.toDomainNavigationGroup(): NavigationGroup {
    return NavigationGroup(id, name, items.mapNotNull(NavigationEntryResponse::toDomainNavigationEntry))
}
