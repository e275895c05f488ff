/*
 * Turns each app analytics event into an event name plus an Android Bundle of parameters and
 * passes both to a CompositeEventTracker. `track` picks a per-type mapper, and each mapper pairs
 * an AnalyticsEventName with a Bundle built through the companion `toBundle`. `track` then strips
 * top-level null entries, adds the event's view, and forwards the result. Some events map to null
 * and are dropped, and the view click events throw instead of producing a pair.
 */
package app.analytics2

import android.os.Bundle
import androidx.core.os.bundleOf
import events.AddToCartEvent
import events.AnalyticsEvent
import events.AppOpenEvent
import events.ApplyPromoEvent
import events.BeginCheckoutEvent
import events.CampaignDetailsEvent
import events.CampaignEvent
import events.ClickEvent
import events.IgnoredEvent
import events.OrderClickEvent
import events.PaymentMethodChangedEvent
import events.PaymentStartEvent
import events.PaymentViewClickEvent
import events.PickupNowEvent
import events.ProductListItemClicked
import events.ProductQuantityChangedEvent
import events.ProductRemovedEvent
import events.ProductViewEvent
import events.PromotionScreenOpened
import events.PromotionViewClickEvent
import events.PromotionViewed
import events.PurchaseFailureEvent
import events.PurchaseViewClickEvent
import events.QaViewItemEvent
import events.ScreenViewEvent
import events.SelectSizeEvent
import events.SilentEvent
import events.UntrackedEvent
import events.ViewClickEvent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsEventName
import ru.dalvoza.analytics.constants.AnalyticsEventParam
import ru.dalvoza.analytics.constants.ItemType

/**
 * Adapts the AnalyticsTracker interface to the bundle-based CompositeEventTracker it wraps.
 */
internal class BundleEventTracker(private val tracker: CompositeEventTracker) : AnalyticsTracker {

    /**
     * Sends at most one event to the wrapped tracker per call, or none when the event's branch
     * yields null.
     */
    override fun track(event: AnalyticsEvent) {
        // This `when` yields a value and has no else branch, so the compiler needs every event
        // subtype to be covered. Adding a new event type means adding a branch here. The first
        // matching branch wins, and a null result means the event is not sent.
        val pair = when (event) {
            is PaymentStartEvent -> toAnalyticsEventName(event)
            is ScreenViewEvent -> toAnalyticsEventName(event)
            is SelectSizeEvent -> toAnalyticsEventName(event)

            is BeginCheckoutEvent -> toAnalyticsEventName(event)
            is ProductListItemClicked -> toAnalyticsEventName(event)
            is ProductRemovedEvent -> toAnalyticsEventName(event)
            is ProductViewEvent -> toAnalyticsEventName(event)
            is ProductQuantityChangedEvent -> toAnalyticsEventName(event)
            is QaViewItemEvent -> toAnalyticsEventName(event)

            is PaymentMethodChangedEvent -> toAnalyticsEventName(event)
            // No bundle mapping exists for the view click events; they fail instead of being sent
            is PurchaseViewClickEvent -> throw NullPointerException()
            is PurchaseFailureEvent -> toAnalyticsEventName(event)
            is ApplyPromoEvent -> toAnalyticsEventName(event)
            is PaymentViewClickEvent -> throw NullPointerException()

            is PromotionViewClickEvent -> throw NullPointerException()
            is PromotionScreenOpened -> toAnalyticsEventName(event)

            is SilentEvent -> null
            is CampaignEvent -> toAnalyticsEventName(event)
            is UntrackedEvent -> null
            is CampaignDetailsEvent -> toAnalyticsEventName(event)
            is IgnoredEvent -> null
            is PickupNowEvent -> toAnalyticsEventName(event)
            is ClickEvent -> toAnalyticsEventName(event)
            is ViewClickEvent -> throw NullPointerException()
            // AppOpenEvent is matched by equality rather than by type, and its mapper takes no
            // argument. The bundle is empty, so after `track` runs it holds only the view key.
            AppOpenEvent -> toAnalyticsEventName()
            is OrderClickEvent -> toAnalyticsEventName(event)
            is AddToCartEvent -> toAnalyticsEventName(event)
            is PromotionViewed -> toAnalyticsEventName(event)
        }

        // A null pair comes from SilentEvent, UntrackedEvent or IgnoredEvent. In those cases
        // nothing is sent.
        if (pair != null) {
            val (name, bundle) = pair
            // Keys are gathered into a separate list before any are removed, so the bundle is not
            // changed while its key set is being iterated. Only top-level keys are checked, so
            // nested item bundles keep any null entries.
            val keysToRemove = bundle.keySet()
                .filter { bundle.get(it) == null }
            keysToRemove.forEach(bundle::remove)
            // The view is written after null stripping, so it is never removed by it. It also
            // replaces any value a mapper stored under the same key.
            bundle.putString(AnalyticsEventParam.VIEW.value, event.view.value)
            // The tracker receives the bundle first and the plain name string second.
            tracker.track(bundle, name.value)
        }
    }

    /**
     * The item type is fixed to ORDER, not read from the event. The reason is sent through its
     * value.
     */
    private fun toAnalyticsEventName(event: PurchaseFailureEvent) =
        AnalyticsEventName.PURCHASE_FAILURE to toBundle(
            AnalyticsEventParam.VALUE to event.value,
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.ITEM_ID to event.itemId,
            AnalyticsEventParam.QA_ITEM_TYPE to ItemType.ORDER.value,
            AnalyticsEventParam.REASON to event.reason.value
        )

    /**
     * Same shape as the purchase failure mapping, without a reason.
     */
    private fun toAnalyticsEventName(event: PaymentStartEvent) =
        AnalyticsEventName.PAYMENT_START to toBundle(
            AnalyticsEventParam.VALUE to event.value,
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.ITEM_ID to event.itemId,
            AnalyticsEventParam.QA_ITEM_TYPE to ItemType.ORDER.value,
        )

    /**
     * Reason and item type are optional here. When either is null, its key is removed in `track`.
     */
    private fun toAnalyticsEventName(event: ScreenViewEvent) =
        AnalyticsEventName.SCREEN_VIEW to toBundle(
            AnalyticsEventParam.SCREEN_NAME to event.screen.value,
            AnalyticsEventParam.REASON to event.reason?.value,
            AnalyticsEventParam.ITEM_ID to event.itemId,
            AnalyticsEventParam.QA_ITEM_TYPE to event.itemType?.value,
        )

    /**
     * Reads id and variant from the event's item, and always reports the item type as PRODUCT.
     */
    private fun toAnalyticsEventName(event: SelectSizeEvent) =
        AnalyticsEventName.SELECT_SIZE to toBundle(
            AnalyticsEventParam.ITEM_ID to event.item.id,
            AnalyticsEventParam.QA_ITEM_TYPE to ItemType.PRODUCT.value,
            AnalyticsEventParam.ITEM_VARIANT to event.item.variant
        )

    /**
     * Builds one nested bundle per checkout item, each with id, name, variant, price, discount and
     * quantity.
     */
    private fun toAnalyticsEventName(event: BeginCheckoutEvent) =
        AnalyticsEventName.BEGIN_CHECKOUT to toBundle(
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.VALUE to event.value,
            AnalyticsEventParam.PROMO_CODE to event.promoCode,
            AnalyticsEventParam.ITEMS to event.items.map { item ->
                toBundle(
                    AnalyticsEventParam.ITEM_ID to item.id,
                    AnalyticsEventParam.ITEM_NAME to item.name,
                    AnalyticsEventParam.ITEM_VARIANT to item.variant,
                    AnalyticsEventParam.PRICE to item.price,
                    AnalyticsEventParam.DISCOUNT to item.discount,
                    AnalyticsEventParam.QUANTITY to item.quantity,
                )
            }
        )

    /**
     * `with` exposes the cart item's fields unqualified, so `id`, `price` and the rest below
     * belong to the cart item. `event` is still used for the currency.
     */
    private fun toAnalyticsEventName(event: ProductRemovedEvent) = with(event.cartItem) {
        // VALUE is the item's price, not price times quantity. For example, a price of 100 with
        // quantity 3 sends VALUE 100. The single item is wrapped in a one-element array.
        AnalyticsEventName.PRODUCT_REMOVED_FROM_CART to toBundle(
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.VALUE to price,
            AnalyticsEventParam.ITEMS to arrayOf(
                toBundle(
                    AnalyticsEventParam.ITEM_ID to id,
                    AnalyticsEventParam.ITEM_NAME to name,
                    AnalyticsEventParam.ITEM_VARIANT to variant,
                    AnalyticsEventParam.PRICE to price,
                    AnalyticsEventParam.DISCOUNT to discount,
                    AnalyticsEventParam.QUANTITY to quantity,
                )
            ),
            AnalyticsEventParam.SECTION to section?.value
        )
    }

    /**
     * Sends the cart item's fields flat at the top level rather than nested in ITEMS. QUANTITY is
     * the item's quantity as the event carries it.
     */
    private fun toAnalyticsEventName(event: ProductQuantityChangedEvent) = with(event.cartItem) {
        AnalyticsEventName.PRODUCT_QUANTITY_CHANGED to toBundle(
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.VALUE to price,
            AnalyticsEventParam.ITEM_ID to id,
            AnalyticsEventParam.ITEM_VARIANT to variant,
            AnalyticsEventParam.QUANTITY to quantity,
            AnalyticsEventParam.SECTION to section?.value
        )
    }

    /**
     * Both payment fields are passed as they are, without a `.value` lookup. Only the delivery
     * type is converted.
     */
    private fun toAnalyticsEventName(event: PaymentMethodChangedEvent) =
        AnalyticsEventName.PAYMENT_METHOD_CHANGED to toBundle(
            AnalyticsEventParam.PAYMENT_METHOD_TYPE to event.paymentType,
            AnalyticsEventParam.PAYMENT_METHOD_ACTION to event.paymentMethod,
            AnalyticsEventParam.DELIVERY_TYPE to event.deliveryType.value,
        )

    /**
     * Reports the promo code together with the value of the apply result.
     */
    private fun toAnalyticsEventName(event: ApplyPromoEvent) =
        AnalyticsEventName.APPLY to toBundle(
            AnalyticsEventParam.RESULT to event.result.value,
            AnalyticsEventParam.PROMO_CODE to event.code,
        )

    /**
     * The event name fills both ITEM_NAME and PROMOTION_NAME.
     */
    private fun toAnalyticsEventName(event: PromotionScreenOpened) =
        AnalyticsEventName.VIEW_PROMOTION to toBundle(
            AnalyticsEventParam.ITEM_NAME to event.name,
            AnalyticsEventParam.PROMOTION_ID to event.id,
            AnalyticsEventParam.PROMOTION_NAME to event.name,
        )

    /**
     * The top-level id and type come from the optional item, while the nested entry uses itemId
     * and itemName. When item is null, both top-level keys are stripped in `track`, and the nested
     * entry is kept.
     */
    private fun toAnalyticsEventName(event: ProductListItemClicked) = AnalyticsEventName.SELECT_ITEM to toBundle(
        AnalyticsEventParam.ITEM_ID to event.item?.id,
        AnalyticsEventParam.QA_ITEM_TYPE to event.item?.type?.value,
        AnalyticsEventParam.ITEMS to arrayOf(
            toBundle(
                AnalyticsEventParam.ITEM_ID to event.itemId,
                AnalyticsEventParam.ITEM_NAME to event.itemName,
                AnalyticsEventParam.ITEM_LIST_NAME to event.listName.value,
            )
        )
    )

    /**
     * Element is always sent. The item id and type drop out when the item or its type is null.
     */
    private fun toAnalyticsEventName(event: ClickEvent) = AnalyticsEventName.CLICK to toBundle(
        AnalyticsEventParam.ELEMENT to event.element.value,
        AnalyticsEventParam.ITEM_ID to event.item?.id,
        AnalyticsEventParam.QA_ITEM_TYPE to event.item?.type?.value,
    )

    /**
     * The item is required here, but its type may be null, in which case QA_ITEM_TYPE is stripped.
     */
    private fun toAnalyticsEventName(event: PromotionViewed) = AnalyticsEventName.TAKE_PART_COMPLETED to toBundle(
        AnalyticsEventParam.ITEM_ID to event.item.id,
        AnalyticsEventParam.QA_ITEM_TYPE to event.item.type?.value,
    )

    /**
     * The nested item carries only id, name and variant. Value and currency sit at the top level.
     */
    private fun toAnalyticsEventName(event: AddToCartEvent) =
        AnalyticsEventName.ADD_TO_CART to toBundle(
            AnalyticsEventParam.VALUE to event.value,
            AnalyticsEventParam.CURRENCY to event.currency.value,
            AnalyticsEventParam.ITEMS to arrayOf(
                toBundle(
                    AnalyticsEventParam.ITEM_ID to event.item.id,
                    AnalyticsEventParam.ITEM_NAME to event.item.name,
                    AnalyticsEventParam.ITEM_VARIANT to event.item.variant,
                )
            )
        )

    /**
     * Used only for AppOpenEvent.
     */
    private fun toAnalyticsEventName() = AnalyticsEventName.APP_OPEN to toBundle()

    /**
     * Every campaign field is mapped one-to-one, so any null field is simply absent after
     * stripping. qaSource goes through its value.
     */
    private fun toAnalyticsEventName(event: CampaignDetailsEvent) =
        AnalyticsEventName.CAMPAIGN_DETAILS to toBundle(
            AnalyticsEventParam.SOURCE to event.source,
            AnalyticsEventParam.MEDIUM to event.medium,
            AnalyticsEventParam.CAMPAIGN to event.campaign,
            AnalyticsEventParam.TERM to event.term,
            AnalyticsEventParam.CONTENT to event.content,
            AnalyticsEventParam.ACLID to event.aclid,
            AnalyticsEventParam.CP1 to event.cp1,
            AnalyticsEventParam.ITEM_ID to event.itemId,
            AnalyticsEventParam.QA_SOURCE to event.qaSource.value,
        )

    /**
     * Like the size selection mapping, the item type is fixed to PRODUCT.
     */
    private fun toAnalyticsEventName(event: PickupNowEvent) = AnalyticsEventName.PICKUP_NOW to toBundle(
        AnalyticsEventParam.ITEM_ID to event.item.id,
        AnalyticsEventParam.QA_ITEM_TYPE to ItemType.PRODUCT.value,
        AnalyticsEventParam.ITEM_VARIANT to event.item.variant,
    )

    /**
     * The currency is optional here, unlike the other mappers. When it is null, it is stripped.
     * Each item becomes a nested bundle with id, name and price.
     */
    private fun toAnalyticsEventName(event: ProductViewEvent) = AnalyticsEventName.VIEW_ITEM to toBundle(
        AnalyticsEventParam.VALUE to event.value,
        AnalyticsEventParam.CURRENCY to event.currency?.value,
        AnalyticsEventParam.ITEMS to event.items.map { item ->
            toBundle(
                AnalyticsEventParam.ITEM_ID to item.id,
                AnalyticsEventParam.ITEM_NAME to item.name,
                AnalyticsEventParam.PRICE to item.price,
            )
        }
    )

    /**
     * Calls `bundleOf` directly so the event's free-form map entries can use raw string keys. They
     * are spread after the fixed keys, so a map key equal to one of those key strings overwrites
     * the fixed value.
     */
    private fun toAnalyticsEventName(event: CampaignEvent) = AnalyticsEventName.DALVOZA_CAMPAIGN_DETAILS to bundleOf(
        AnalyticsEventParam.URL.value to event.url,
        AnalyticsEventParam.ITEM_ID.value to event.itemId,
        AnalyticsEventParam.QA_SOURCE.value to event.qaSource.value,
        *event.map.map { (key, value) -> key to value }.toTypedArray()
    )

    /**
     * The event's fields are not read, so the bundle is empty apart from the view added in
     * `track`.
     */
    private fun toAnalyticsEventName(event: OrderClickEvent) = AnalyticsEventName.ORDER_CLICK to toBundle()

    /**
     * Both fields are required, and the item type goes through its value.
     */
    private fun toAnalyticsEventName(event: QaViewItemEvent) = AnalyticsEventName.QA_VIEW_ITEM to toBundle(
        AnalyticsEventParam.ITEM_ID to event.itemId,
        AnalyticsEventParam.QA_ITEM_TYPE to event.itemType.value,
    )

    /**
     * Holds the shared bundle builder, which uses no instance state.
     */
    companion object {
        // Swaps each parameter enum for its string value and passes the pairs to `bundleOf` in
        // order. If two pairs share a key, the later one wins.
        private fun toBundle(vararg pairs: Pair<AnalyticsEventParam, Any?>): Bundle {
            return bundleOf(*pairs.map { it.first.value to it.second }.toTypedArray())
        }
    }
}
