package resources

import ru.dalvoza.R

/**
 * Strings of the shop list.
 */
object ShopListStrings {
    val emptyTitle: Int = R.string.shop_list_empty_title
    val emptyMessage: Int = R.string.shop_list_empty_message
}
