package spay.sdk.core

import app.payment.TitleProvider

/**
 * Tracked events of the SDK's pay view: its lifecycle, biometric sign-in, and the card list,
 * payment token and payment order requests and their responses; the title is the name the listener
 * receives.
 */
enum class AnalyticsEventType : TitleProvider {
    LC_PAY_VIEW_APPEARED,
    LC_PAY_VIEW_DISAPPEARED,
    LC_BIO_AUTH_START,
    LC_GOOD_BIO_AUTH,
    LC_FAIL_BIO_AUTH,
    RQ_LIST_CARDS,
    RQ_GOOD_LIST_CARDS,
    RQ_FAIL_LIST_CARDS,
    RS_GOOD_LIST_CARDS,
    RS_FAIL_LIST_CARDS,
    RQ_PAYMENT_TOKEN,
    RQ_GOOD_PAYMENT_TOKEN,
    RQ_FAIL_PAYMENT_TOKEN,
    RS_GOOD_PAYMENT_TOKEN,
    RS_FAIL_PAYMENT_TOKEN,
    RQ_PAYMENT_ORDER,
    RQ_GOOD_PAYMENT_ORDER,
    RQ_FAIL_PAYMENT_ORDER,
    RS_GOOD_PAYMENT_ORDER,
    RS_FAIL_PAYMENT_ORDER;

    override fun getTitle(): String = name
}
