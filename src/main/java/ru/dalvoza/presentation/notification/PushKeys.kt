package ru.dalvoza.presentation.notification

/**
 * The keys of a push's data as the backend sends it; "type" names the kind of push.
 */
object PushKeys {
    const val TYPE = "type"
    const val PUSH_ID = "push_id"
    const val TITLE = "title"
    const val TEXT = "text"
    const val IMAGE = "image"
    const val LINK = "link"
    const val CATEGORY_ID = "category_id"
    const val PROMOTION_ID = "promotion_id"
    const val ORDER_ID = "order_id"
}
