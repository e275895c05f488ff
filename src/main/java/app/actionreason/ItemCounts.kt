package app.actionreason

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is private and has no getter in this class.
 */
class ItemCounts(
    @b_2("collect")
    private val collect: Int,
    @b_2("pack")
    private val pack: Int,
    @b_2("uncollect")
    private val uncollect: Int,
)
