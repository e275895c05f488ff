/*
 * Implements the payment repository by calling the remote API for authentication, one-time
 * passwords, card lists, session ids, payment tokens, BNPL plans, payment orders and a status
 * string, and wrapping every outcome in ContentResponse. Most methods follow one path: log a
 * request event to metricUtil, call sPayDataSource, and then take one of two branches. On a
 * successful response they log good events and convert the body, mostly through handleResponse; on
 * an error response they parse the error body, log a failure event with the HTTP code and error
 * code, and map it to an ErrorEntity. Any exception thrown inside the try, including one from
 * conversion, becomes a Failure mapped by networkErrorHandler. sPayDataContract is the shared
 * cache: card lists, session ids and BNPL plans are read from it before the network and written
 * after a success, auth results are written whatever their outcome, and getSessionStatus clears it
 * on a failed check.
 */
package spay.sdk.core

import spay.sdk.logging.SdkLogger as Logger
import app.payment.ErrorMapper
import app.payment.PaymentRepository
import app.payment.SpayApi
import app.payment.TitleProvider
import app.payment.isSuccessfulWithBody
import spay.sdk.data.ErrorBodyParser as ViewFinder
import retrofit2.Response
import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentOrderResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentTokenResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.otp.ConfirmOtpResponseBody
import spay.sdk.domain.model.response.otp.CreateOtpSdkResponseBody

/**
 * Holds no mutable state of its own. Caching lives in sPayDataContract and events go to
 * metricUtil. The two mappers split failures by source: networkErrorHandler turns any thrown
 * exception into an ErrorEntity, while apiResponseErrorHandler turns an error body that parseError
 * could read into one.
 */
@Suppress("TooManyFunctions")
internal class SPayRepositoryImpl(
    private val sPayDataSource: SpayApi,
    private val sPayDataContract: PayDataContract,
    private val metricUtil: ActionListener,
    private val networkErrorHandler: ErrorMapper<Throwable>,
    private val apiResponseErrorHandler: ErrorMapper<SPayErrorDto>,
) :
    PaymentRepository {

    /**
     * Exposes the body conversion as a static function, so Java callers can reach it through
     * JvmStatic without an instance.
     */
    companion object {
        /**
         * Delegates to a Response extension of the same name that takes the other four arguments.
         * T is the model type the Dto is tied to through DataDtoInterface. Every caller here
         * passes an RS_GOOD event as successAction and the matching RS_FAIL event as failAction,
         * together with the same view it used for its request events.
         */
        @JvmStatic
        fun <T : Any, Dto : DataDtoInterface<T>> handleResponse(
            response: Response<Dto>,
            metricUtil: ActionListener,
            successAction: TitleProvider,
            failAction: TitleProvider,
            view: ActionView,
        ): T = response.handleResponse(metricUtil, successAction, failAction, view)
    }

    /**
     * Never reads a cache, though it writes one. The result of the call, Success or Failure, is
     * assigned to response rather than returned directly, so the saveAuth call at the end runs on
     * every path, including the exception path.
     */
    override suspend fun authWithPurchase(
        token: String,
        body: AuthWithPurchaseRequestBody,
    ): ContentResponse<AuthResponseBody> {
        val view = ActionView.AUTH_VIEW
        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_AUTH, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        val response: ContentResponse<AuthResponseBody> = try {
            // ST_SAVE_REFRESH is logged as soon as any response arrives, before its status is
            // checked, so it appears for error responses too. It is skipped only when the call
            // itself throws.
            val x = sPayDataSource.authWithPurchase(token, body)
            AnalyticsLogger.log(
                metricUtil, CartDataSource.ST_SAVE_REFRESH, view, ActionType.ST_SAVE,
            )

            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_AUTH, view, ActionType.RQ_GOOD,
                )
                // handleResponse runs inside the try, so an exception it throws is caught below,
                // mapped by networkErrorHandler and still passed to saveAuth as a Failure.
                ContentResponse.Success(
                    handleResponse(x, metricUtil, CartDataSource.RS_GOOD_AUTH, CartDataSource.RS_FAIL_AUTH, view),
                )
            } else {
                // When parseError yields null, the failure is still logged with the HTTP code and
                // a null errorCode, and the returned error falls back to ErrorEntity.Unknown
                // instead of going through apiResponseErrorHandler.
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_AUTH, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
        // saveAuth is handed failures as well as successes, so it always receives the outcome of
        // this latest call.
        sPayDataContract.saveAuth(response)
        return response
    }

    /**
     * Follows the same request, good and failure path as the auth calls, under OTP_VIEW with
     * OtpEventType events. Nothing is read from or written to the cache, so each call reaches the
     * network.
     */
    override suspend fun createOtp(
        token: String,
        body: CreateOtpSdkRequestBody,
    ): ContentResponse<CreateOtpSdkResponseBody> {
        val view = ActionView.OTP_VIEW

        AnalyticsLogger.log(
            metricUtil, OtpEventType.RQ_CREATE_OTP, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")

        return try {
            val x = sPayDataSource.createOtp(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, OtpEventType.RQ_GOOD_CREATE_OTP, view, ActionType.RQ_GOOD,
                )
                ContentResponse.Success(
                    handleResponse(
                        x, metricUtil, OtpEventType.RS_GOOD_CREATE_OTP, OtpEventType.RS_FAIL_CREATE_OTP, view,
                    ),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, OtpEventType.RQ_FAIL_CREATE_OTP, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Checks a session through the config endpoint and logs no analytics. Success is decided by
     * the raw HTTP status alone, with no look at the body, so an empty body still yields a Success
     * that carries no content.
     */
    override suspend fun getSessionStatus(
        token: String,
        sessionId: String,
    ): ContentResponse<Unit> {
        return try {
            val x = sPayDataSource.getConfig(token, sessionId)
            if (x.raw().isSuccessful) {
                return ContentResponse.Success()
            } else {
                // Any non-2xx code asks the cache to drop responses in the ALL_RESPONSES scope
                // before the error is parsed. An exception thrown by the call skips this step and
                // leaves the cache as it was.
                sPayDataContract.clearCache(PayDataContract.CacheScope.ALL_RESPONSES)
                val errorDto = ViewFinder.parseError(x.errorBody())

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Returns the cached card list when it may be reused, or null to send the caller to the
     * network. A missing entry gives null, and an entry whose data is null is returned as is, with
     * no check of the flag.
     */
    private fun cachedListOfCards(priorityCardOnly: Boolean?): ContentResponse<ListOfCardsResponseBody>? {
        val cachedData = sPayDataContract.getCachedListOfCards()
        if (cachedData != null) {
            val data = cachedData.data
            if (data == null) {
                Logger.logger.debug("Используем кэшированные данные")
                return cachedData
            }
            // The cache is skipped only for a single card when priorityCardOnly is false
            if (data.paymentToolInfo?.size != 1 || priorityCardOnly != false) {
                Logger.logger.debug("Используем кэшированные данные")
                return cachedData
            }
        }
        return null
    }

    /**
     * Consults the shared card cache first, so a hit returns before any event or network call.
     * Throughout, priorityCardOnly true selects CartDataSource events and AUTH_VIEW, while false
     * or null selects AnalyticsEventType events and PAY_VIEW.
     */
    override suspend fun listCardsWithOrderId(
        token: String,
        body: ListOfCardsWithOrderIdRequestBody,
    ): ContentResponse<ListOfCardsResponseBody> {
        val view = ActionView.PAY_VIEW
        val authView = ActionView.AUTH_VIEW

        cachedListOfCards(body.priorityCardOnly)?.let { return it }
        // rqListEvent and rqListView serve only the request event. The later events re-derive the
        // same choice with takeIf { it }, which is non-null only for true, so both forms agree:
        // true picks the cart and auth pair, and false and null pick the analytics and pay pair.
        val rqListEvent = if (body.priorityCardOnly == true) CartDataSource.RQ_LIST_CARDS else AnalyticsEventType.RQ_LIST_CARDS
        val rqListView = if (body.priorityCardOnly == true) authView else view
        AnalyticsLogger.log(
            metricUtil, rqListEvent, rqListView, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.listCardsByOrderId(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, body.priorityCardOnly?.takeIf { it }
                        ?.let { CartDataSource.RQ_GOOD_LIST_CARDS }
                        ?: AnalyticsEventType.RQ_GOOD_LIST_CARDS,
                    body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view, ActionType.RQ_GOOD,
                )
                val result = handleResponse(
                    x, metricUtil,
                    body.priorityCardOnly?.takeIf { it }?.let { CartDataSource.RS_GOOD_LIST_CARDS }
                        ?: AnalyticsEventType.RS_GOOD_LIST_CARDS,
                    body.priorityCardOnly?.takeIf { it }?.let { CartDataSource.RS_FAIL_LIST_CARDS }
                        ?: AnalyticsEventType.RS_FAIL_LIST_CARDS,
                    body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view,
                )
                // Only successes are written to the card cache. An error response or exception
                // never calls saveListOfCards, so any earlier entry stays and may serve a later
                // call.
                sPayDataContract.saveListOfCards(ContentResponse.Success(result))
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())
                AnalyticsLogger.log(
                    metricUtil, body.priorityCardOnly?.takeIf { it }
                        ?.let { CartDataSource.RQ_FAIL_LIST_CARDS }
                        ?: AnalyticsEventType.RQ_FAIL_LIST_CARDS,
                    body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(
                networkErrorHandler.mapError(
                    e,
                ),
            )
        }
    }

    /**
     * Unlike listCardsWithOrderId, it logs its request event before the cache lookup, so a cache
     * hit still records an RQ event. It always uses CartDataSource events and varies only the
     * view, AUTH_VIEW for priorityCardOnly true and PAY_VIEW otherwise.
     */
    override suspend fun listCardsWithPurchase(
        token: String,
        body: ListOfCardsWithPurchaseRequestBody,
    ): ContentResponse<ListOfCardsResponseBody> {
        val view = ActionView.PAY_VIEW
        val authView = ActionView.AUTH_VIEW

        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_LIST_CARDS, body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view, ActionType.RQ,
        )
        // The cached list is shared with listCardsWithOrderId, through the same single-card check.
        cachedListOfCards(body.priorityCardOnly)?.let { return it }
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.listCardsByPurchase(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_LIST_CARDS, body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view, ActionType.RQ_GOOD,
                )
                // Converts the body with toModel directly rather than through handleResponse, so
                // no RS_GOOD or RS_FAIL event is logged on this path. The non-null assertion
                // throws on a null body, and the catch turns that into a Failure mapped by
                // networkErrorHandler.
                val result = x.body()!!.toModel()

                // The saved result is the one listCardsWithOrderId reads back, and both methods
                // run it through the same cachedListOfCards check.
                sPayDataContract.saveListOfCards(ContentResponse.Success(result))
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_LIST_CARDS, body.priorityCardOnly?.takeIf { it }?.let { authView } ?: view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * The RQ_SESSION_ID event is logged before the cache check, so it is recorded even when a
     * cached session id is returned without a network call.
     */
    override suspend fun sessionIdWithOrderId(
        token: String,
        body: SessionIdWithOrderIdRequestBody,
    ): ContentResponse<SessionIdResponseBody> {
        val view = ActionView.AUTH_VIEW

        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_SESSION_ID, view, ActionType.RQ,
        )

        // Any non-null cached entry is returned as is, with no check of its content or of the
        // request body. sessionIdWithPurchase reads the same getCachedSessionId entry, so either
        // method may serve a value the other saved.
        val cachedData = sPayDataContract.getCachedSessionId()
        if (cachedData != null) {
            Logger.logger.debug("Используем кэшированные данные")
            return cachedData
        }
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.sessionIdByOrderId(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_SESSION_ID, view, ActionType.RQ_GOOD,
                )
                val result = handleResponse(
                    x, metricUtil, CartDataSource.RS_GOOD_SESSION_ID, CartDataSource.RS_FAIL_SESSION_ID, view,
                )

                // Only a successful session id is saved. Error responses and exceptions return a
                // Failure and leave the cache untouched, so the next call tries the network again.
                sPayDataContract.saveSessionId(ContentResponse.Success(result))
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_SESSION_ID, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Requests a payment token under PAY_VIEW with AnalyticsEventType events. The token is never
     * cached. paymentTokenWithOrderId logs under the same event names, so both entry points report
     * identically to metricUtil.
     */
    override suspend fun paymentTokenWithPurchase(
        token: String,
        body: PaymentTokenWithPurchaseRequestBody,
    ): ContentResponse<PaymentTokenResponseBody> {
        val view = ActionView.PAY_VIEW

        AnalyticsLogger.log(
            metricUtil, AnalyticsEventType.RQ_PAYMENT_TOKEN, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.paymentTokenByPurchase(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_GOOD_PAYMENT_TOKEN, view, ActionType.RQ_GOOD,
                )
                ContentResponse.Success(
                    handleResponse(
                        x, metricUtil, AnalyticsEventType.RS_GOOD_PAYMENT_TOKEN, AnalyticsEventType.RS_FAIL_PAYMENT_TOKEN, view,
                    ),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_FAIL_PAYMENT_TOKEN, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Mirrors authWithPurchase step for step, differing only in the endpoint and request body
     * type. It uses the same events, logs ST_SAVE_REFRESH before the status check, and ends in the
     * same saveAuth call.
     */
    override suspend fun authWithOrderId(
        token: String,
        body: AuthWithOrderIdRequestBody,
    ): ContentResponse<AuthResponseBody> {
        val view = ActionView.AUTH_VIEW

        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_AUTH, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        val response: ContentResponse<AuthResponseBody> = try {
            val x = sPayDataSource.authWithOrderId(token, body)
            AnalyticsLogger.log(
                metricUtil, CartDataSource.ST_SAVE_REFRESH, view, ActionType.ST_SAVE,
            )
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_AUTH, view, ActionType.RQ_GOOD,
                )
                ContentResponse.Success(
                    handleResponse(x, metricUtil, CartDataSource.RS_GOOD_AUTH, CartDataSource.RS_FAIL_AUTH, view),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_AUTH, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
        // As in authWithPurchase, the save sits after the try, so a Failure built in the catch is
        // saved too.
        sPayDataContract.saveAuth(response)
        return response
    }

    /**
     * Confirms an OTP under OTP_VIEW with the confirm events of OtpEventType. Like createOtp it
     * neither reads nor writes the cache, so a repeated confirmation always reaches the network.
     */
    override suspend fun confirmOtp(
        token: String,
        body: ConfirmOtpRequestBody,
    ): ContentResponse<ConfirmOtpResponseBody> {
        val view = ActionView.OTP_VIEW

        AnalyticsLogger.log(
            metricUtil, OtpEventType.RQ_CONFIRM_OTP, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.confirmOtp(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, OtpEventType.RQ_GOOD_CONFIRM_OTP, view, ActionType.RQ_GOOD,
                )
                ContentResponse.Success(
                    handleResponse(
                        x, metricUtil, OtpEventType.RS_GOOD_CONFIRM_OTP,
                        OtpEventType.RS_FAIL_CONFIRM_OTP, view,
                    ),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, OtpEventType.RQ_FAIL_CONFIRM_OTP, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Returns from inside the try and from the catch instead of returning the try expression. The
     * outcomes and logged events are the same as in paymentTokenWithPurchase, apart from the
     * endpoint and request body.
     */
    override suspend fun paymentTokenWithOrderId(
        token: String,
        body: PaymentTokenWithOrderIdRequestBody,
    ): ContentResponse<PaymentTokenResponseBody> {

        val view = ActionView.PAY_VIEW
        AnalyticsLogger.log(
            metricUtil, AnalyticsEventType.RQ_PAYMENT_TOKEN, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        try {
            val x = sPayDataSource.paymentTokenByOrderId(token, body)
            return if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_GOOD_PAYMENT_TOKEN, view, ActionType.RQ_GOOD,
                )

                ContentResponse.Success(
                    handleResponse(
                        x, metricUtil, AnalyticsEventType.RS_GOOD_PAYMENT_TOKEN, AnalyticsEventType.RS_FAIL_PAYMENT_TOKEN, view,
                    ),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())
                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_FAIL_PAYMENT_TOKEN, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            return ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Shares every step with sessionIdWithOrderId except the endpoint: the request event is logged
     * first, then the shared session id cache is checked, and only a success is saved.
     */
    override suspend fun sessionIdWithPurchase(
        token: String,
        body: SessionIdWithPurchaseRequestBody,
    ): ContentResponse<SessionIdResponseBody> {
        val view = ActionView.AUTH_VIEW

        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_SESSION_ID, view, ActionType.RQ,
        )
        // Reads the same cache entry that sessionIdWithOrderId writes, so a session obtained by
        // order id is returned here for a purchase request as well.
        val cachedData = sPayDataContract.getCachedSessionId()
        if (cachedData != null) {
            Logger.logger.debug("Используем кэшированные данные")
            return cachedData
        }
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.sessionIdByPurchase(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_SESSION_ID, view, ActionType.RQ_GOOD,
                )

                val result = handleResponse(
                    x, metricUtil, CartDataSource.RS_GOOD_SESSION_ID, CartDataSource.RS_FAIL_SESSION_ID, view,
                )

                sPayDataContract.saveSessionId(ContentResponse.Success(result))
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_SESSION_ID, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Checks the BNPL cache before logging anything, so a cache hit records no event at all. The
     * RQ_BNPL request event is logged inside the try, only on the network path, under AUTH_VIEW.
     */
    override suspend fun paymentBnplPlan(
        token: String,
        body: PaymentBnplPlanRequestBody,
    ): ContentResponse<PaymentPlanBnplResponseBody> {
        val view = ActionView.AUTH_VIEW

        val cachedData = sPayDataContract.getCachedBnplPlan()
        if (cachedData != null) {
            Logger.logger.debug("Используем кэшированные данные")
            return cachedData
        }
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            AnalyticsLogger.log(
                metricUtil, CartDataSource.RQ_BNPL, view, ActionType.RQ,
            )
            val x = sPayDataSource.getBnplPlan(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_BNPL, view, ActionType.RQ_GOOD,
                )

                val result = handleResponse(x, metricUtil, CartDataSource.RS_GOOD_BNPL, CartDataSource.RS_FAIL_BNPL, view)

                // Only a successful plan is saved. A failed request leaves the cache empty, so the
                // next call logs RQ_BNPL and tries the network again.
                sPayDataContract.saveBnplPlan(ContentResponse.Success(result))
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_BNPL, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Fetches a status string without a token and logs CartDataSource IP events under AUTH_VIEW.
     * It writes a cache but never reads one, so every call reaches the network.
     */
    override suspend fun fetchStatus(): ContentResponse<String> {
        val view = ActionView.AUTH_VIEW

        AnalyticsLogger.log(
            metricUtil, CartDataSource.RQ_IP, view, ActionType.RQ,
        )
        return try {
            val x = sPayDataSource.getPaymentStatus()
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_GOOD_IP, view, ActionType.RQ_GOOD,
                )

                // orEmpty turns a null body into an empty string, which then counts as blank. For
                // example, a body of only spaces logs RS_FAIL_IP with no status code, while any
                // non-blank text logs RS_GOOD_IP with the HTTP code. Both outcomes are still
                // returned as Success.
                val result = x.body().orEmpty()
                if (result.isBlank()) {
                    AnalyticsLogger.log(
                        metricUtil, CartDataSource.RS_FAIL_IP, view, ActionType.RS_FAIL,
                    )
                } else {
                    AnalyticsLogger.log(
                        metricUtil, CartDataSource.RS_GOOD_IP, view, ActionType.RS_GOOD,
                        statusCode = x.raw().code,
                    )
                }
                // saveIpAddress receives blank and non-blank results alike.
                sPayDataContract.saveIpAddress(result)
                ContentResponse.Success(result)
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())

                // Here the error is mapped before the failure is logged. The order has no effect
                // on the returned value, since logging only reads errorDto and the HTTP code.
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown

                AnalyticsLogger.log(
                    metricUtil, CartDataSource.RQ_FAIL_IP, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )

                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }

    /**
     * Creates a payment order under PAY_VIEW with AnalyticsEventType events and no caching, so
     * each call, including a retry, sends the body to the network again.
     */
    override suspend fun paymentOrder(
        token: String,
        body: PaymentOrderRequestBody,
    ): ContentResponse<PaymentOrderResponseBody> {
        val view = ActionView.PAY_VIEW

        AnalyticsLogger.log(
            metricUtil, AnalyticsEventType.RQ_PAYMENT_ORDER, view, ActionType.RQ,
        )
        Logger.logger.debug("Кэшированные данные отсутствуют. Обращение в сеть.")
        return try {
            val x = sPayDataSource.createPaymentOrder(token, body)
            if (x.isSuccessfulWithBody()) {
                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_GOOD_PAYMENT_ORDER, view, ActionType.RQ_GOOD,
                )
                ContentResponse.Success(
                    handleResponse(
                        x, metricUtil, AnalyticsEventType.RS_GOOD_PAYMENT_ORDER, AnalyticsEventType.RS_FAIL_PAYMENT_ORDER, view,
                    ),
                )
            } else {
                val errorDto = ViewFinder.parseError(x.errorBody())
                AnalyticsLogger.log(
                    metricUtil, AnalyticsEventType.RQ_FAIL_PAYMENT_ORDER, view, ActionType.RQ_FAIL,
                    statusCode = x.raw().code,
                    errorCode = errorDto?.errorCode,
                )
                val error = errorDto?.let { apiResponseErrorHandler.mapError(it) }
                    ?: ErrorEntity.Unknown
                ContentResponse.Failure(error)
            }
        } catch (e: Exception) {
            ContentResponse.Failure(networkErrorHandler.mapError(e))
        }
    }
}
