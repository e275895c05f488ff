/*
 * Parcelable origin of a product check; its single case wraps a CartItem.
 */
package ru.dalvoza

import android.os.Parcelable
import app.checkout.CartItem
import kotlinx.parcelize.Parcelize

sealed interface CheckProductSource : Parcelable {
    @Parcelize
    data class FromCheckProduct(val checkProduct: CartItem) : CheckProductSource
}
