package events

import ru.dalvoza.analytics.constants.ItemType

/**
 * Names the item (order, product, promotion) an event is about.
 */
data class ItemIdentifier(val id: String, val type: ItemType? = null)
