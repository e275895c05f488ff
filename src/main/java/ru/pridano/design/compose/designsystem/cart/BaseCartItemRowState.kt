/*
 * Holds everything one cart row needs: an id, the item's display state, counter and size states, a
 * favorite flag and four click callbacks. Equality, hashing and the text form are written by hand
 * over all nine properties, so two instances match only when every field compares equal, callbacks
 * included.
 */
package ru.pridano.design.compose.designsystem.cart

import ru.pridano.design.compose.designsystem.CounterState

class BaseCartItemRowState(
    val id: String,
    val cartItemState: BaseItemState,
    val counterState: CounterState,
    val sizeState: SizeState,
    val isFavorite: Boolean,
    val onSelectSize: () -> Unit,
    val onCartClick: () -> Unit,
    val onRemoveClick: () -> Unit,
    val onFavoriteClick: () -> Unit,
) {
    /**
     * Returns true at once for the same instance, then checks the fields in declaration order and
     * returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCartItemRowState) return false

        if (id != other.id) return false
        if (cartItemState != other.cartItemState) return false
        if (counterState != other.counterState) return false
        if (sizeState != other.sizeState) return false
        if (isFavorite != other.isFavorite) return false
        // Callback fields compare through the function objects' own equals. For ordinary lambdas
        // that is reference identity, so states built with new lambda instances differ even when
        // all the data matches.
        if (onSelectSize != other.onSelectSize) return false
        if (onCartClick != other.onCartClick) return false
        if (onRemoveClick != other.onRemoveClick) return false
        if (onFavoriteClick != other.onFavoriteClick) return false

        return true
    }

    /**
     * Combines the same nine fields as equals, in the same order, so equal states hash alike. Each
     * step is result = 31 * result + field hash; for example, hashes 1 then 2 give 31 * 1 + 2 =
     * 33.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cartItemState.hashCode()
        result = 31 * result + counterState.hashCode()
        result = 31 * result + sizeState.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + onSelectSize.hashCode()
        result = 31 * result + onCartClick.hashCode()
        result = 31 * result + onRemoveClick.hashCode()
        result = 31 * result + onFavoriteClick.hashCode()
        return result
    }

    /**
     * Prints every property as name=value pairs, including the callback objects.
     */
    override fun toString(): String =
        "BaseCartItemRowState(" +
            "id=$id, " +
            "cartItemState=$cartItemState, " +
            "counterState=$counterState, " +
            "sizeState=$sizeState, " +
            "isFavorite=$isFavorite, " +
            "onSelectSize=$onSelectSize, " +
            "onCartClick=$onCartClick, " +
            "onRemoveClick=$onRemoveClick, " +
            "onFavoriteClick=$onFavoriteClick" +
            ")"
}
