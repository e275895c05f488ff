package spay.sdk.core

import app.payment.TitleProvider

/**
 * Tracked events of the SDK's auth view: session, auth, card list, BNPL plan and IP requests and
 * their responses; the title is the name the listener receives.
 */
enum class CartDataSource : TitleProvider {
    RQ_AUTH,
    RQ_GOOD_AUTH,
    RQ_FAIL_AUTH,
    RS_GOOD_AUTH,
    RS_FAIL_AUTH,
    RQ_BNPL,
    RQ_GOOD_BNPL,
    RQ_FAIL_BNPL,
    RS_GOOD_BNPL,
    RS_FAIL_BNPL,
    RQ_IP,
    RQ_GOOD_IP,
    RQ_FAIL_IP,
    RS_GOOD_IP,
    RS_FAIL_IP,
    RQ_LIST_CARDS,
    RQ_GOOD_LIST_CARDS,
    RQ_FAIL_LIST_CARDS,
    RS_GOOD_LIST_CARDS,
    RS_FAIL_LIST_CARDS,
    RQ_SESSION_ID,
    RQ_GOOD_SESSION_ID,
    RQ_FAIL_SESSION_ID,
    RS_GOOD_SESSION_ID,
    RS_FAIL_SESSION_ID,
    ST_SAVE_REFRESH;

    override fun getTitle(): String = name
}
