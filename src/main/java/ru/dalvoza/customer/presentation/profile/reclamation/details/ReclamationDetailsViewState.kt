/*
 * Read-only snapshot that the view renders in a single showReclamation call; nullable fields mark
 * parts a reclamation may lack, while the lists and the comment are always present but may be
 * empty.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import text.Badge
import reason.CancelReason
import reclamationmodel.AccountRequisites
import reclamationmodel.Applicant
import reclamationmodel.ApplicantDocument
import reclamationmodel.PickupInfo
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.domain.shop.Shop
import viewmapping.Address
import viewmapping.Photo

class ReclamationDetailsViewState(
    val orderNumber: String,
    val state: Reclamation.State?,
    val shop: Shop?,
    val refundType: Reclamation.RefundType?,
    val accountRequisites: AccountRequisites?,
    val accountNumber: String?,
    val applicant: Applicant?,
    val applicantDocument: ApplicantDocument?,
    val products: List<CartProduct>,
    val reasons: List<CancelReason>,
    val photos: List<Photo>,
    val comment: String,
    val address: Address?,
    val phone: String?,
    val pickupInfo: PickupInfo?,
    val ui: DeliveryChoice,
) {
    /**
     * An enabled flag and two optional choices; since either choice may be null, the screen can
     * offer two, one or none.
     */
    class DeliveryChoice(
        val enabled: Boolean,
        val primary: Choice?,
        val secondary: Choice?,
    ) {
        /**
         * A choice holds only a Badge.Distance, the same type the toolbar title takes.
         */
        class Choice(
            val name: Badge.Distance,
        )
    }
}
