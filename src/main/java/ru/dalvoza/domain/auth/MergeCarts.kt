package ru.dalvoza.domain.auth

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import ru.dalvoza.domain.cart.ShortCartProduct

internal class MergeCarts(private val networkCart: List<ShortCartProduct>, private val userDataReducer: UserDataReducer, private val userId: String) : (List<ShortCartProduct>) -> Single<AuthUser> {
  override fun invoke(localCart: List<ShortCartProduct>): Single<AuthUser> {
    // Local items that the network cart does not already hold in the same or a larger quantity
    val missingFromNetwork: List<ShortCartProduct> = localCart.filterNot { local ->
      networkCart.any { network ->
        local.productId == network.productId && local.sizeQuantity.size == network.sizeQuantity.size && network.sizeQuantity.quantity >= local.sizeQuantity.quantity
      }
    }
    // Network items that none of those local items holds in the same or a larger quantity
    val missingFromLocal: List<ShortCartProduct> = networkCart.filterNot { network ->
      missingFromNetwork.any { local ->
        network.productId == local.productId && network.sizeQuantity.size == local.sizeQuantity.size && local.sizeQuantity.quantity >= network.sizeQuantity.quantity
      }
    }
    // Network-only items come first, then local items the network lacks. For example, local
    // [A/M×2, B/S×1] and network [A/M×1, C/L×3] give [C/L×3, A/M×2, B/S×1].
    val sum: List<ShortCartProduct> = missingFromLocal + missingFromNetwork
    val saveCart = userDataReducer.cartDataSource.setCartProducts(ArrayList(sum))
    // The freshly loaded cart is compared with the local cart captured before merging.
    val cartChanged = SingleMap(
      SingleFlatMap(userDataReducer.cartDataSource.loadCart(), MappingFunction(CompareWithLocalCart(userDataReducer, localCart))),
      MappingFunction(ToAuthUser(userId))
    )
    // saveCart completes before cartChanged is subscribed, so the reload reads the merged cart. A
    // failed save skips the check.
    return SingleDelayWithCompletable(cartChanged, saveCart)
  }
}
