/*
 * Turns each PaymentContract.State into the PaymentViewState that the payment screen renders.
 * Initial, loading, order-created and payment-success states become a plain loading view. Error
 * states become an error view with a retry handler. The Ready family builds the full ready view
 * from payment options filtered by delivery type, promotions, recipient, cart items, delivery
 * info, a price summary and bonus state. Every callback in the result is a reference to, or is
 * built from, the SelectPaymentMethodViewModelImpl passed in, and all formatting goes through its
 * resources. The mapper keeps no state between calls, so it can be invoked again for every new
 * state.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import delivery.DeliveryAddress
import delivery.DeliveryInfo
import id.DeliverySelection
import id.DeliveryMethodsViewModel
import delivery.PickupPointSelection
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toPersistentList
import payment.PaymentFlow
import payment.flow
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeViewModel
import ru.dalvoza.cart.promocodes.PromoCodeViewState
import ru.dalvoza.cart.promocodes.formatDayMonth
import ru.dalvoza.core.extension.format2
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.profile.toOrderCustomer
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract
import ru.dalvoza.order.payment.new_screen.ui.RecipientState
import ru.pridano.design.compose.designsystem.cart.BaseItemState
import ru.pridano.design.compose.designsystem.summary.SummaryViewModel
import text.Badge
import text.Badge as BadgeFactory

/**
 * The class implements the function type (PaymentContract.State) -> PaymentViewState, so an
 * instance can be passed anywhere such a function is expected and called like one.
 */
internal class ScreenStatesMapper(
    private val viewModel: SelectPaymentMethodViewModelImpl,
) : (PaymentContract.State) -> PaymentViewState {

    /**
     * This is the single entry point. It is an exhaustive when over the state type, and it returns
     * early with Loading when a state of the Ready family carries no ready state.
     */
    override fun invoke(state: PaymentContract.State): PaymentViewState {
        return when (state) {
            is PaymentContract.State.Initial,
            is PaymentContract.State.Loading,
            is PaymentContract.State.OrderCreated,
            is PaymentContract.State.PaymentSuccess,
            -> PaymentViewState.Loading

            is PaymentContract.State.ErrorState -> {
                // The error from the state is passed through unchanged, and retry is bound to the
                // view model's onRetryClick.
                PaymentViewState.Error(
                    error = state.error,
                    onRetryClick = viewModel::onRetryClick,
                )
            }

            is PaymentContract.State.Ready,
            is PaymentContract.State.CartReloadRequired,
            is PaymentContract.State.PreparedOrderHasToBeChanged,
            -> {
                // Ready is its own ready state, paired with false. CartReloadRequired and
                // PreparedOrderHasToBeChanged wrap a readyState and pair it with true. That flag
                // later becomes isLoaderVisible, so the ready content stays on screen under a
                // loader while the cart or prepared order is being changed. The outer branch only
                // admits these three types, so the else branch is not reached.
                val (readyState, cartDataHasToBeChanged) = when (state) {
                    is PaymentContract.State.Ready -> {
                        state to false
                    }

                    is PaymentContract.State.CartReloadRequired -> {
                        state.readyState to true
                    }

                    is PaymentContract.State.PreparedOrderHasToBeChanged -> {
                        state.readyState to true
                    }

                    else -> error("Unexpected state: $state")
                }

                // A wrapping state may hold a null readyState. In that case the screen shows
                // Loading instead of a ready view, even though the state itself asks for a change.
                if (readyState == null) {
                    return PaymentViewState.Loading
                } else {
                    // The delivery state drives three things: the payment option filter, the
                    // delivery block, and the selectDeliveryType and lastPickupDeliveryType fields
                    // of the view.
                    val deliveryMethod = readyState.deliveryMethodState
                    val displaySelection = deliveryMethod.alternativeType
                    val payment = readyState.selectedPaymentOption
                    // Whether a payment option is chosen enables the pay button and also affects
                    // the visibility of bonus spending below.
                    val isPaymentSelected = payment != null

                    // The shop id is null when no shop reference is set. The filter below treats
                    // that case as PICKUP_NOW.
                    val shopId = (deliveryMethod.shopRef?.shopId)

                    val cart = readyState.cart
                    // An option is kept only when its deliveryType equals the cart delivery type
                    // derived from the current selection. That type does not depend on the option,
                    // but it is recomputed for each one. For example, an OtherPayment selection
                    // with a shop that appears only in pickupQuantities gives PICKUP, so only
                    // PICKUP options stay in the list.
                    val paymentGroups =
                        readyState.paymentOptions.filter { paymentOption ->
                            val cartDeliveryType = when (deliveryMethod.selection) {
                                // CashPayment and CardPayment both map to DELIVERY, so either of
                                // them keeps only options whose delivery type is DELIVERY.
                                DeliverySelection.CashPayment -> {
                                    CartDeliveryType.DELIVERY
                                }

                                DeliverySelection.CardPayment -> {
                                    CartDeliveryType.DELIVERY
                                }

                                is DeliverySelection.OtherPayment -> {
                                    // For OtherPayment, a prepared order of type PickupRetail
                                    // takes precedence over any shop lookup.
                                    when {
                                        // Retail, САМОВЫВОЗ
                                        readyState.preparedOrder is DeliveryChoice.PickupRetail -> {
                                            CartDeliveryType.PICKUP_RETAIL
                                        }

                                        else -> {
                                            when {
                                                // The pickupNowQuantities map is checked before
                                                // pickupQuantities. A shop present in both maps
                                                // therefore gives PICKUP_NOW.
                                                shopId != null && cart.pickupNowQuantities.containsKey(shopId) -> {
                                                    CartDeliveryType.PICKUP_NOW
                                                }

                                                shopId != null && cart.pickupQuantities.containsKey(shopId) -> {
                                                    CartDeliveryType.PICKUP
                                                }

                                                // When no shop is selected, the type falls back to
                                                // PICKUP_NOW instead of null.
                                                shopId == null -> {
                                                    CartDeliveryType.PICKUP_NOW
                                                }

                                                else -> {
                                                    // A shop that appears in neither quantity map yields
                                                    // null. Then an option is kept only when its own
                                                    // deliveryType is also null.
                                                    null
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            paymentOption.deliveryType == cartDeliveryType
                        }

                    // The bonus amount comes from the selected payment if there is one, otherwise
                    // from the cart. It counts only if it parses as a number greater than zero.
                    // For example, "150" gives true, while "0", "" and non-numeric text give
                    // false.
                    val hasBonusDiscount =
                        (payment?.bonusDiscount ?: cart.bonusDiscountAmount).toDoubleOrNull()?.let { it > 0.0 } == true
                    // Spending is offered when there is a bonus discount and either no payment is
                    // chosen yet or the chosen one allows bonuses. For example, a discount of
                    // "100" with a payment whose bonusesAllowed is false hides the control. The
                    // switch is checked only if the cart also has useBonuses set. Its amount text
                    // falls back to 0.0 when the amount does not parse.
                    val spendBonusesVisible =
                        hasBonusDiscount && (payment?.bonusesAllowed == true || !isPaymentSelected)

                    // The header total is formatted from readyState.totalPrice. The summary total
                    // further down uses the payment total first and the cart total otherwise, so
                    // the two totals can differ.
                    return PaymentViewState.Ready(
                        total = viewModel.resources.formatPrice(readyState.totalPrice),
                        subtotals =
                        promoSequence(viewModel, readyState).toList(),
                        paymentMethods = paymentGroups.map { value ->
                            PaymentMethodViewModel(
                                option = value,
                                active = value.available,
                                id = value.id,
                                title = value.name,
                                discount = when {
                                    // Only an exact 0.0 suppresses the badge. Any other percent is
                                    // rounded to an Int before formatting; for example, 7.6
                                    // becomes 8 and is the only argument of the badge.
                                    value.discountPercent == 0.0 -> null
                                    else -> Badge.Distance(
                                        2131952468,
                                        arrayOf(
                                            value.discountPercent.roundToInt()
                                                .format2(),
                                        ),
                                    )
                                },
                                subtitle = value.description,
                                error = when {
                                    // The error text is shown only for unavailable options. An
                                    // available option never shows its errorText, even if it has
                                    // one set.
                                    !value.available && value.errorText != null -> value.errorText
                                    else -> null
                                },
                                iconUrl = value.iconUrl,
                                selected = value.id == payment?.id,
                            )
                        },
                        promoCodeViewState = PromoCodeViewState(
                            promoCodes =
                            readyState.promotions.let { promotions ->
                                val isExclusive = !readyState.isPromocodeExpanded
                                // The limit applied while the list is collapsed; the
                                // expander title also subtracts 3.
                                val promotionsToBeShownNumber = 3
                                val promotionsToBeShown =
                                    when {
                                        // While the list is collapsed only the first three
                                        // promotions are listed; otherwise all are. The expander
                                        // title counts the rest as size minus 3, e.g. 5 promotions
                                        // give 2.
                                        isExclusive -> promotions.take(promotionsToBeShownNumber)
                                        else -> promotions
                                    }

                                // Each listed promotion becomes a PromoCodeViewModel. A missing
                                // code or expiry date becomes an empty string. A promotion counts
                                // as applied when the cart holds a promo code with the same code.
                                // The switch and info callbacks are built per promotion, with that
                                // promotion bound into them.
                                promotionsToBeShown.map { personalPromotion ->
                                    PromoCodeViewModel(
                                        code = personalPromotion.promotionCode?.code.orEmpty(),
                                        discount = personalPromotion.discount.value,
                                        activeUntil = personalPromotion.activeUntil?.formatDayMonth().orEmpty(),
                                        isApplied = readyState.cart.promoCodes.any { it.code == personalPromotion.promotionCode?.code },
                                        onSwitchChecked = onPromoSwitchChecked(viewModel, personalPromotion),
                                        onInfoClick = onPromoInfoClick(viewModel, personalPromotion),
                                    )
                                }
                            },
                            promoCodesRemainingButtonTitle = Badge.Distance(
                                2131952938,
                                arrayOf(
                                    viewModel.resources.context.resources.getQuantityString(
                                        2131820567,
                                        readyState.promotions.size - 3,
                                        readyState.promotions.size - 3,
                                    ),
                                ),
                            ),
                            isPromoCodeExpanded = readyState.isPromocodeExpanded,
                            onApplyPromoCodeClick = viewModel::onApplyPromocodeClick,
                            onExpandClick = viewModel::onExpandClick,
                        ),
                        recipientState = let {
                            // This callback, built from the view model, is passed to the recipient
                            // as onGuestStatusClicked.
                            val unknownCustomer =
                                recipientStatusClick(viewModel)

                            // A profile user counts only if the first name is non-empty and the
                            // phone is neither null nor empty. For example, a user whose phone is
                            // "" is treated as missing. That changes the action label and makes
                            // the action button visible.
                            val user: User? = readyState.user?.takeIf { ((it.firstName.isNotEmpty() && !it.phone.isNullOrEmpty())) }
                            val user1 = user?.toOrderCustomer()
                            // Unlike the user, the guest goes through no completeness check before
                            // it is converted to an order customer.
                            val guest1 = readyState.guest?.toOrderCustomer()
                            val isGuestRecipientSelect = readyState.isGuestRecipientSelect
                            val isRecipientErrorVisible = readyState.isRecipientErrorVisible
                            val isUserMissing = user == null

                            // The action button is visible when the user is missing, or when the
                            // guest tab is selected and no guest exists yet. Because && binds
                            // tighter than ||, the guest check stays grouped as one condition.
                            RecipientState(
                                user = user1,
                                guest = guest1,
                                isGuestSelect = isGuestRecipientSelect,
                                isError = isRecipientErrorVisible,
                                viewFormatter = NumberFormatter(),
                                onGuestStatusClicked = unknownCustomer,
                                onGuestClick = viewModel::onGuestEditClick,
                                onUserClick = viewModel::onUserEditClick,
                                buttonActionName =
                                when {
                                    // The action label depends only on whether a usable user
                                    // exists. It does not depend on which recipient is selected.
                                    isUserMissing -> Badge.Distance(2131952969)
                                    else -> Badge.Distance(2131952968)
                                },
                                onButtonActionClick =
                                when {
                                    // The action button opens the guest editor when the guest
                                    // recipient is selected and the user editor otherwise,
                                    // whatever label it shows.
                                    isGuestRecipientSelect -> {
                                        viewModel::onGuestEditClick
                                    }

                                    else -> {
                                        viewModel::onUserEditClick
                                    }
                                },
                                isButtonActionVisible =
                                isUserMissing || readyState.guest == null && isGuestRecipientSelect,
                            )
                        },
                        onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
                        onPayClick = viewModel::onContinueClick,
                        onOfferLinkClick = viewModel::onOfferLinkClick,
                        onDiscountDetails = viewModel::onDiscountDetails,
                        payButtonEnabled = isPaymentSelected,
                        productItems = readyState.cart.products.map { cartProduct ->
                            val product = cartProduct.product
                            // The arguments are positional: the product name, the first image URL
                            // requested for resources.itemSpacing, and the formatted price,
                            // quantity and size. The old price is passed only when it is higher
                            // than the price; for example, 1000 against 800 is shown, and 800
                            // against 800 gives null. A promo badge appears only when the item has
                            // a promo code, and its amount defaults to 0.0. A discount badge
                            // appears only when the discount is above zero. The image ratio comes
                            // from the ready state, and the click handler does nothing.
                            BaseItemState(
                                null,
                                product.name,
                                product.images.firstOrNull()?.urlForWidth(viewModel.resources.itemSpacing),
                                viewModel.resources.formatPriceText(product.price),
                                cartProduct.sizeQuantity.quantity,
                                cartProduct.sizeQuantity.size,
                                product.oldPrice.takeIf { it > product.price }?.let { oldPrice ->
                                    viewModel.resources.formatPriceText(oldPrice)
                                },
                                cartProduct.promo?.promoCode?.let { discountCode ->
                                    Badge.Distance(
                                        2131951877,
                                        arrayOf(
                                            viewModel.resources.moneyFormatter.formatAmount(cartProduct.promo?.total ?: 0.0),
                                            discountCode,
                                        ),
                                    )
                                },
                                product.discount?.let { discount ->
                                    Badge.Distance(
                                        2131952468,
                                        arrayOf(discount.format2()),
                                    ).takeIf { discount > 0 }
                                },
                                null,
                                readyState.imageRatio,
                                {},
                            )
                        }.toPersistentList(),
                        clickableTitleProductsText = when {
                            // The clickable title over the product list switches its text on
                            // isRetail. The same flag also hides the consultant entry for retail
                            // orders.
                            readyState.isRetail -> {
                                Badge.Distance(2131952661)
                            }

                            else -> {
                                Badge.Distance(2131952660)
                            }
                        },
                        onTitleTextClick = shopSelection(readyState, viewModel),
                        onButtonChangeAddress = pickupSelection(readyState, viewModel),
                        updateSelectedTabs = deliveryTypeSelection(readyState, viewModel),
                        updateSelectedDeliveryType = addressSelection(viewModel),
                        selectDeliveryType = deliveryMethod.selection,
                        lastPickupDeliveryType = displaySelection,
                        deliveryMethodsViewModel =
                        when (viewModel.deliveryChoice) {
                            is DeliveryChoice.PickupRetail -> {
                                // Retail
                                null
                            }

                            else -> {
                                // The delivery block exists only when the view model's
                                // deliveryChoice is not PickupRetail. This check reads
                                // viewModel.deliveryChoice, while the payment filter above reads
                                // readyState.preparedOrder. The second flag of each Pickup value
                                // and the first flag of Delivery tell whether DELIVERY is among
                                // the cart's delivery types.
                                val availableDeliveryTypes = cart.deliveryTypes
                                // The when is exhaustive over the three selection types and used
                                // as an expression, so adding a new selection type requires adding
                                // a branch here.
                                val deliveryInfo = when (deliveryMethod.selection) {
                                    is DeliverySelection.OtherPayment -> {
                                        val shopRef = deliveryMethod.shopRef
                                        val selectedShopId = shopRef?.shopId
                                        // The store is looked up in pickupShops by the selected
                                        // shop id. It is null when there is no shop reference or
                                        // no shop matches. The delivery date comes from the same
                                        // reference.
                                        val shop = readyState.pickupShops.firstOrNull { it.id == selectedShopId }
                                        DeliveryInfo.Pickup(
                                            cart.hasPickupDeliveries(),
                                            availableDeliveryTypes.contains(CartDeliveryType.DELIVERY),
                                            DeliveryInfo.Pickup.Type.Store(shop, shopRef?.deliveryDate),
                                        )
                                    }

                                    is DeliverySelection.CardPayment -> {
                                        // CardPayment builds a pickup-point variant. When no point
                                        // is chosen, the point type is built with null.
                                        val pickupPoint = deliveryMethod.pickupPoint
                                        DeliveryInfo.Pickup(
                                            cart.hasPickupDeliveries(),
                                            availableDeliveryTypes.contains(CartDeliveryType.DELIVERY),
                                            DeliveryInfo.Pickup.Type.Point(
                                                pickupPoint?.let { PickupPointSelection(it.pickupPoint, it.deliveryDetails) },
                                            ),
                                        )
                                    }

                                    is DeliverySelection.CashPayment -> {
                                        // CashPayment builds a Delivery whose address carries the
                                        // method's deliveryDetails. The address is null when none
                                        // is set.
                                        val address = deliveryMethod.address
                                        DeliveryInfo.Delivery(
                                            availableDeliveryTypes.contains(CartDeliveryType.DELIVERY),
                                            address?.let { DeliveryAddress(it, deliveryMethod.deliveryDetails) },
                                        )
                                    }
                                }
                                // The method title is paired with whichever delivery info the
                                // selection produced.
                                DeliveryMethodsViewModel(deliveryMethod.title, deliveryInfo)
                            }
                        },
                        summaryViewModel = let {
                            // The product count sums quantities across lines; for example, lines
                            // with quantities 2 and 3 give 5. The price for products is formatted
                            // from totalBeforeDiscount, before any discount is applied.
                            SummaryViewModel(
                                countProducts = cart.products.sumOf { it.sizeQuantity.quantity },
                                priceForProducts = viewModel.resources.formatPriceText(cart.totalBeforeDiscount),
                                discountPrice =
                                cart.itemsDiscountAmount.takeIf { it != 0.0 }?.let {
                                    // Each discount row uses the same badge id with one formatted
                                    // amount. A zero amount is replaced by a badge built from
                                    // empty text, so the field is never null.
                                    Badge.Distance(
                                        2131951895,
                                        arrayOf(
                                            viewModel.resources.formatPriceText((it)),
                                        ),
                                    )
                                } ?: BadgeFactory.fromText(""),
                                paymentMethodDiscount = payment?.optionDiscountAmount?.let {
                                    // The payment-method discount appears only when a payment is
                                    // chosen and its optionDiscountAmount is non-zero. Otherwise
                                    // the row gets the empty-text badge.
                                    it.takeIf { value -> value != 0.0 }
                                        ?.let { paymentDiscount ->
                                            Badge.Distance(
                                                2131951895,
                                                arrayOf(
                                                    viewModel.resources.formatPriceText(
                                                        (paymentDiscount)
                                                    ),
                                                ),
                                            )
                                        }
                                } ?: BadgeFactory.fromText(""),
                                promoCodesDiscount = cart.promoDiscountAmount.takeIf { it != 0.0 }?.let {
                                    // The promo code discount follows the same zero-to-empty rule
                                    // as the item discount.
                                    Badge.Distance(
                                        2131951895,
                                        arrayOf(
                                            viewModel.resources.formatPriceText(it),
                                        ),
                                    )
                                } ?: BadgeFactory.fromText(""),
                                totalPrice = viewModel.resources.formatPriceText(payment?.total
                                    ?: cart.total),
                                orderButtonTitle = when {
                                    // The button label has three cases. The flow named in this
                                    // branch, combined with the APP action, gives the first id.
                                    // The Default flow gives a second id. Every other case gives
                                    // the first id again, including no payment at all and the
                                    // first flow with another action. The same first flow also
                                    // sets the button style flag below.
                                    payment?.paymentType?.flow == PaymentFlow.SberPay &&
                                            payment.paymentType.action == PaymentAction.APP -> {
                                        Badge.Distance(2131953202)
                                    }

                                    payment?.paymentType?.flow == PaymentFlow.Default -> {
                                        Badge.Distance(2131953198)
                                    }

                                    else -> {
                                        Badge.Distance(2131953202)
                                    }
                                },
                                bonusAmount = (payment?.bonusDiscount ?: cart.bonusDiscountAmount)
                                    .takeIf { cart.useBonuses }
                                    ?.toDoubleOrNull()
                                    ?.takeIf { it > 0.0 }
                                    ?.let {
                                        // The bonus row is filled only when the cart has
                                        // useBonuses set and the parsed amount is above zero. For
                                        // example, "200" with useBonuses false still gives the
                                        // empty-text badge.
                                        Badge.Distance(
                                            2131951895,
                                            arrayOf(
                                                viewModel.resources.formatPriceText(it),
                                            ),
                                        )
                                    } ?: BadgeFactory.fromText(""),
                                isSberPayButtonStyle = payment?.paymentType?.flow == PaymentFlow.SberPay,
                                isOrderButtonEnabled = true,
                            )
                        },
                        onApplyOrderClick = viewModel::onContinueClick,
                        isSelectPaymentErrorVisible = readyState.isSelectPaymentErrorVisible,
                        onAddConsultant = viewModel::onAddConsultant,
                        consultantName = readyState.shortEmployee?.name,
                        isLoaderVisible = cartDataHasToBeChanged,
                        isConsultantVisible = !readyState.isRetail,
                        spendBonusesState = SpendBonusesState(
                            amount = viewModel.resources.moneyFormatter.formatAmount(
                                (payment?.bonusDiscount ?: cart.bonusDiscountAmount).toDoubleOrNull() ?: 0.0
                            ),
                            isChecked = cart.useBonuses && spendBonusesVisible,
                            enabled = spendBonusesVisible,
                            onCheckedChange = bonusCheckedChange(viewModel),
                        ),
                    )
                }
            }
        }
    }
}
