package paysdk

import app.payment.TitleProvider

/**
 * Names of the payment SDK's tracked actions; the title is the name the listener receives.
 */
enum class ActionEvent : TitleProvider {
    MACPay,
    MAC_GET_PAYMENT_TOKEN,
    TOUCH_BOTTOM_BUTTON,
    TOUCH_DECLINED_BY_USER,
    TOUCH_TOP_BUTTON;

    override fun getTitle(): String = name
}
