package paysdk

import app.payment.TitleProvider

/**
 * Names of the payment SDK's tracked actions; the title is the name the listener receives.
 */
enum class ActionEvent : TitleProvider {
    LC_BNPL_VIEW_APPEARED,
    LC_BNPL_VIEW_DISAPPEARED,
    MACPay,
    MAC_GET_PAYMENT_TOKEN,
    TOUCH_AGREEMENT_VIEW,
    TOUCH_APPROVE_BNPL,
    TOUCH_BOTTOM_BUTTON,
    TOUCH_CONTRACT_VIEW,
    TOUCH_DECLINED_BY_USER,
    TOUCH_TOP_BUTTON;

    override fun getTitle(): String = name
}
