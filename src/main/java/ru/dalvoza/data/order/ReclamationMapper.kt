/*
 * Converts a ClaimResponse into the domain Reclamation. It matches the state, action and
 * refund-type strings against enums without regard to case, and it builds the nested personal
 * data, refund details, product, images and rejection review. The state switch and parseRefundType
 * reject unknown strings, so one unexpected server value makes the whole conversion throw
 * UnsupportedOperationException.
 */
package ru.dalvoza.data.order

import app.reclamations.PersonalData
import reclamation.ReclamationReason
import app.reclamations.ReviewDraft
import ru.dalvoza.data.catalog.ProductMapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.order.reclamation.Reclamation
import shipping.Address

/**
 * Throws for an unknown state or refund type, but drops unknown actions without failing. The
 * single claimed item always becomes a one-element items list.
 */
fun ClaimResponse.toReclamation(): Reclamation {
    // For example, state "Failed" and state "error" both give State.ERROR, and allowedActions
    // ["Cancel", "edit"] gives [CANCEL].
    return Reclamation(
        id = id,
        number = number,
        orderId = item.order.id,
        personalData = PersonalData(
            fullName = applicantName,
            email = applicantEmail,
            phone = applicantPhone
        ),
        state = when {
            "new".equals(state, true) -> Reclamation.State.NEW
            "error".equals(state, true) || "failed".equals(state, true) -> Reclamation.State.ERROR
            "ready".equals(state, true) -> Reclamation.State.READY
            "shipping".equals(state, true) -> Reclamation.State.SHIPPING
            "processing".equals(state, true) -> Reclamation.State.PROCESSING
            "approved".equals(state, true) -> Reclamation.State.APPROVED
            "canceled".equals(state, true) -> Reclamation.State.CANCELED
            "rejected".equals(state, true) -> Reclamation.State.REJECTED
            "done".equals(state, true) -> Reclamation.State.DONE
            "returned".equals(state, true) -> Reclamation.State.RETURNED
            else -> throw UnsupportedOperationException("Unsupported reclamation state $state")
        },
        actions = allowedActions?.mapNotNull {
            // Only "cancel" is recognised, in any case. mapNotNull drops every other string, and a
            // null list becomes empty.
            when {
                "cancel".equals(it, true) -> Reclamation.Action.CANCEL
                else -> null
            }
        } ?: emptyList(),
        reclamationReasons = reasons.map { ReclamationReason(it.id, it.name) },
        refundType = parseRefundType(refundType),
        refundDetails = refundData?.data?.transfer?.takeIf {
            // Bank name and correspondent account do not count on their own. Without a receiver,
            // bic or account, refundDetails stays null.
            it.receiver != null || it.bic != null || it.account != null
        }?.let {
            // Missing fields become empty strings, so a transfer with only a receiver still yields
            // details with a blank bic and account.
            Reclamation.RefundDetails(
                receiver = it.receiver.orEmpty(),
                bic = it.bic.orEmpty(),
                account = it.account.orEmpty(),
                bankName = it.bankName.orEmpty(),
                correspondentAccount = it.correspondentAccount.orEmpty()
            )
        },
        items = listOf(
            CartProduct.create(
                ProductMapper.toProduct(item.product),
                ProductSizeQuantity(
                    size = item.size,
                    quantity = item.count
                ),
                null
            )
        ),
        attachedImages = images?.map {
            // Only the image string is carried. Image2 gets null, null and an empty list for its
            // other arguments.
            Image2(it.image, null, null, emptyList())
        } ?: emptyList(),
        comment = comment.orEmpty(),
        address = refundData?.data?.shippingAddress?.let {
            // Only the address line is kept.
            Address(it.address.orEmpty())
        },
        receiptFileUrl = claim?.file,
        details = actions?.firstOrNull {
            "rejected".equals(it.state, true)
        }?.let {
            // The first action whose state is "rejected", in any case, supplies the comment and
            // reasons, and photos are always empty. If no such action exists, details is null.
            ReviewDraft(
                comment = it.comment.orEmpty(),
                reasons = it.reasons.orEmpty(),
                photos = emptyList()
            )
        }
    )
}

/**
 * Matches without regard to case, so "PAYMENT" and "payment" both give PAYMENT. Any other string,
 * including an empty one, throws UnsupportedOperationException.
 */
fun parseRefundType(type: String): Reclamation.RefundType {
    return when {
        "payment".equals(type, true) -> Reclamation.RefundType.PAYMENT
        "transfer".equals(type, true) -> Reclamation.RefundType.TRANSFER
        else -> throw UnsupportedOperationException("Unsupported reclamation refund type $type")
    }
}
