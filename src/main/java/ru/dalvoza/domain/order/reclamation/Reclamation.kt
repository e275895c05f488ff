package ru.dalvoza.domain.order.reclamation

import app.reclamations.PersonalData
import app.reclamations.ReviewDraft
import reclamation.ReclamationReason
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.common.Image2
import shipping.Address

/**
 * A customer's claim about a bought item: its state, the reasons given, how the money is to be
 * returned and where a returned item is shipped.
 */
data class Reclamation(
    val id: String,
    val number: String,
    val orderId: String,
    val personalData: PersonalData,
    val state: State,
    val actions: List<Action>,
    val reclamationReasons: List<ReclamationReason>,
    val refundType: RefundType,
    val refundDetails: RefundDetails?,
    val items: List<CartProduct>,
    val attachedImages: List<Image2>,
    val comment: String,
    val address: Address?,
    val receiptFileUrl: String?,
    val details: ReviewDraft?,
) {

    enum class State {
        NEW,
        ERROR,
        READY,
        SHIPPING,
        PROCESSING,
        APPROVED,
        CANCELED,
        REJECTED,
        DONE,
        RETURNED,
    }

    enum class Action {
        CANCEL,
    }

    /**
     * PAYMENT returns the money the way it was paid, TRANSFER to the bank account in the details.
     */
    enum class RefundType {
        PAYMENT,
        TRANSFER,
    }

    data class RefundDetails(
        val receiver: String,
        val bic: String,
        val account: String,
        val bankName: String,
        val correspondentAccount: String,
    )
}
