package plurals

import ru.dalvoza.R

/**
 * Plural resources named by what they count.
 */
object Plurals {
    /** "in N shops" */
    val inShops: Int = R.plurals.promotion_in_shops
}
