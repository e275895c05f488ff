package spay.sdk.domain.model

/**
 * Whether the client chose to pay in instalments; one per process, outliving the payment flow.
 */
class BnplPaymentData {

    @Volatile
    var isBnplSelected: Boolean = false

    companion object {
        val bnplPaymentData = BnplPaymentData()
    }
}
