package reclamationmodel

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import reclamation.ReclamationResult
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.domain.shop.Shop
import viewmapping.Address

/**
 * A reclamation being filled in step by step. Each step's result router copies the draft with its
 * own answer and passes it on in the next screen's arguments, until the details screen creates
 * the reclamation from it.
 */
@Parcelize
data class ReclamationDraft(
    val number: String,
    val products: List<CartProduct>,
    val shop: Shop?,
    val authShop: Shop?,
    val reclamationForm: ReclamationForm? = null,
    val reclamationType: ReclamationType? = null,
    val result: ReclamationResult? = null,
    val reasonComment: String? = null,
    val applicant: Applicant? = null,
    val applicantDocument: ApplicantDocument? = null,
    val refundType: Reclamation.RefundType? = null,
    val paymentAccount: String? = null,
    val accountRequisites: AccountRequisites? = null,
    val address: Address? = null,
) : Parcelable {

    /** The applicant's document, under the name the details screen reads. */
    @IgnoredOnParcel
    val document: ApplicantDocument? get() = applicantDocument

    /** The account requisites, under the name the details screen reads. */
    @IgnoredOnParcel
    val requisites: AccountRequisites? get() = accountRequisites
}
