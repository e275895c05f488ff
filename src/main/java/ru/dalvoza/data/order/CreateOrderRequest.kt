/*
 * Builds the JSON body of a new order. The constructor is private, so the companion's create is
 * the only way to build it. create flattens the Recipient into the three recipient fields and
 * copies the remaining arguments through. Shop, pickup point and address are each optional, so the
 * caller sets whichever fits the chosen delivery. Gson writes each property under its
 * SerializedName key. The assistant object and the employee string are filled independently, so
 * create can send both, either or neither.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.cart.CartItemRequest
import ru.dalvoza.data.cart.PromoCodeRequest
import ru.dalvoza.domain.order.Recipient

/**
 * The body of a new order. The assistant goes under "employee", by code or else by account id.
 */
class CreateOrderRequest private constructor(
    @SerializedName("outlet") val shopId: String?,
    @SerializedName("pickup_point") val pickupPointId: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("delivery_payment_option") val deliveryPaymentOptionId: String,
    @SerializedName("products") val items: List<CartItemRequest>,
    @SerializedName("employee") val employee: String?,
    @SerializedName("assistant") val assistant: AssistantRequest?,
    @SerializedName("tips_employee") val tipsEmployeeId: String?,
    @SerializedName("recipient_name") val recipientName: String,
    @SerializedName("recipient_phone") val recipientPhone: String,
    @SerializedName("recipient_email") val recipientEmail: String,
    @SerializedName("balances") val productBalances: List<ProductBalanceRequest>?,
    @SerializedName("promo_codes") val promoCodes: List<PromoCodeRequest>?,
    @SerializedName("save_payment_card") val savePaymentCard: Boolean,
    @SerializedName("use_bonuses") val useBonuses: Boolean,
) {
    /**
     * Example: with assistantCode null and assistantId "42", employee is sent as "42"; with
     * assistantCode "A1" and assistantId "42", the id is dropped and "A1" is sent. productBalances
     * defaults to null, while tipsEmployeeId has no default and must be passed, even as null.
     */
    companion object {
        /**
         * An empty promo code list is sent as no list.
         */
        fun create(
            shopId: String? = null,
            pickupPointId: String? = null,
            address: String? = null,
            assistantCode: String? = null,
            assistantId: String? = null,
            assistant: AssistantRequest? = null,
            deliveryPaymentOptionId: String,
            items: List<CartItemRequest>,
            tipsEmployeeId: String?,
            recipient: Recipient,
            productBalances: List<ProductBalanceRequest>? = null,
            promoCodes: List<PromoCodeRequest>,
            savePaymentCard: Boolean,
            useBonuses: Boolean,
        ) = CreateOrderRequest(
            shopId = shopId,
            pickupPointId = pickupPointId,
            address = address,
            deliveryPaymentOptionId = deliveryPaymentOptionId,
            items = items,
            employee = assistantCode ?: assistantId,
            assistant = assistant,
            tipsEmployeeId = tipsEmployeeId,
            recipientName = recipient.name,
            recipientPhone = recipient.phone,
            recipientEmail = recipient.email,
            productBalances = productBalances,
            promoCodes = promoCodes.takeIf { it.isNotEmpty() },
            savePaymentCard = savePaymentCard,
            useBonuses = useBonuses,
        )
    }
}
