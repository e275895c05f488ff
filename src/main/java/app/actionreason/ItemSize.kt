package app.actionreason

import com.google.gson.annotations.SerializedName as b_2

/**
 * size is nullable, so an ItemSize can exist without a size.
 */
class ItemSize(
    @b_2("size")
    private val size: String?,
)
