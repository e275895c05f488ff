/*
 * Dispatches a tap on the abilities list. The tapped item's abilityName becomes a
 * ProductContract.Ability, and that constant's ordinal picks an action that reads from, or acts
 * through, the fragment's presenter and its view. Ordinal 1 does nothing, and an ordinal with no
 * branch throws.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.domain.cart.mergePickup
import kotlin.NoWhenBranchMatchedException

class AbilityDelegateClickListener(
    private val abilitiesAdapter: DelegationAdapter,
    private val fragment: ProductFragment
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        // The index is used as given. A position outside items throws IndexOutOfBoundsException,
        // and an item that is not an AbilityDelegate.Item throws ClassCastException.
        val typed = (abilitiesAdapter.items as List<Any>)[index.toInt()]
        // valueOf needs abilityName to equal a constant's name exactly and throws
        // IllegalArgumentException otherwise.
        val ability = ProductContract.Ability.valueOf((typed as AbilityDelegate.Item).abilityName)
        val productPresenter = fragment.presenter

        // Branches follow the declaration order of ProductContract.Ability
        when (ability.ordinal) {
            0 -> {
                // Ordinal 0 of the configured variant hands the whole action to onPickupNowClick,
                // ordinal 1 builds the shop list here, and any other ordinal throws.
                when (productPresenter.featureConfig.variant().ordinal) {
                    0 -> productPresenter.onPickupNowClick()
                    1 -> {
                        val cartItems = productPresenter.cartItems
                        // The threshold is whatever countInCart returns for the selected size and
                        // cart items. For example, a result of 2 keeps entries with priority 2 or
                        // 3 and drops those with priority 1.
                        val priority = ProductPresenter.countInCart(productPresenter.selectedSize, cartItems)
                        val availability = productPresenter.selectedAvailability()
                        // Without an availability for the selected size, nothing is shown.
                        if (availability != null) {
                            val pickupPoints = availability.pickupPoints.filterValues {
                                it.priority >= priority
                            }
                            val pickupDeliveries = availability.pickupDeliveries.filterValues {
                                it.priority >= priority
                            }
                            val merged = mergePickup(
                                pickupPoints,
                                pickupDeliveries
                            )
                            productPresenter.view.showPickupShops(merged)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // No action
            }
            2 -> {
                val productView = productPresenter.view
                val product = productPresenter.requireProduct()
                // Size-level properties are used when the selected size has a non-empty list. A
                // missing size entry, a null list or an empty list falls back to the product-wide
                // properties.
                productView.showProperties(
                    product.findSizeProperty(productPresenter.selectedSize)?.properties
                        ?.takeIf { it.isNotEmpty() } ?: product.properties
                )
            }
            3 -> {
                // Cases 3 to 5 open the info view only when the matching description is non-empty.
                if (productPresenter.deliveryDescription.isNotEmpty()) {
                    productPresenter.view.showInfo(productPresenter.deliveryDescription)
                }
            }
            4 -> {
                if (productPresenter.paymentDescription.isNotEmpty()) {
                    productPresenter.view.showInfo(productPresenter.paymentDescription)
                }
            }
            5 -> {
                if (productPresenter.returnDescription.isNotEmpty()) {
                    productPresenter.view.showInfo(productPresenter.returnDescription)
                }
            }
            6 -> {
                val productView = productPresenter.view
                val product = productPresenter.requireProduct()
                productView.showAttachments(product.attachments)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
