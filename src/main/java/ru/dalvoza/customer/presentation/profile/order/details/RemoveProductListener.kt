/*
 * Dialog button handler holding one cart product. When any button is pressed, it asks the
 * presenter's view to show that product with the current order, and the pressed button is not
 * checked.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.content.DialogInterface
import ru.dalvoza.domain.cart.CartProduct

class RemoveProductListener(
  val fragment: OrderDetailsFragment,
  val product: CartProduct,
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    with(fragment) {
      val presenter = this.presenter
      presenter.view.showCartProduct(product, presenter.order)
    }
  }
}
