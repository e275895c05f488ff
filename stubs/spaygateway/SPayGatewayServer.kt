// Stand-in for the bank's payment gateway that the in-app payment SDK calls (SPayApi; no such server is reachable here): a local com.sun.net.httpserver server on 127.0.0.1.
package spaygateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * The gateway's endpoints under [url] (sberpay-auth/v2/sdkAuth, sdk-gateway/v1/sessionId, v2/listCards, v1/createOtp,
 * v1/confirmOtp, v1/paymentToken, v1/paymentOrder, v1/sessionStatus, v2/paymentPlanBnpl, v1/remoteConfigAndroid).
 * It keeps sessions, one-time codes, payment tokens and order state in memory. An order is unpaid, and paymentOrder
 * is refused, unless a test calls [markPaid]. The client's cards are one debit card unless a test calls [addCard] or
 * [removeCards]; a paid order remembers the card its token was issued for ([paidCard]). Test hooks: [lastSessionId],
 * [lastOtp], [orderOf], [markPaid], [isPaid], [addCard], [removeCards], [paidCard].
 */
class SPayGatewayServer private constructor(private val server: HttpServer, private val gateway: Gateway) {

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        (server.executor as? ExecutorService)?.shutdown()
    }

    /** The one-time code last created for [sessionId], or null. */
    fun lastOtp(sessionId: String): String? = synchronized(gateway) { gateway.sessions[sessionId]?.otp }

    /** The session opened last, or null. */
    fun lastSessionId(): String? = synchronized(gateway) { gateway.sessions.keys.lastOrNull() }

    /** The merchant order [sessionId] was opened for, or null. */
    fun orderOf(sessionId: String): String? = synchronized(gateway) { gateway.sessions[sessionId]?.orderId }

    /** Marks the merchant order paid; nothing else makes an order paid. */
    fun markPaid(orderId: String) = synchronized(gateway) { gateway.paidOrders += orderId }

    fun isPaid(orderId: String): Boolean = synchronized(gateway) { orderId in gateway.paidOrders }

    /** Gives the client another card, listed after the others. */
    fun addCard(cardNumber: String, productName: String) = synchronized(gateway) {
        gateway.cards += Gateway.card((gateway.cards.maxOfOrNull { it["paymentId"] as Int } ?: 0) + 1, cardNumber, productName)
    }

    /** Leaves the client with no card. */
    fun removeCards() = synchronized(gateway) { gateway.cards.clear() }

    /** The number of the card that paid [orderId], or null while it is not paid. */
    fun paidCard(orderId: String): String? = synchronized(gateway) { gateway.paidCards[orderId] }

    companion object {
        /** The setting the app reads for the gateway's base URL. */
        const val URL_PROPERTY = "spay.gateway.url"

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): SPayGatewayServer {
            val gateway = Gateway()
            // Binds to the loopback address only, so only processes on the same host can reach it,
            // unlike the bank's gateway, which the SDK calls over the network; port 0 lets the
            // system pick a free port, which is then read back through port.
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { exchange -> gateway.handle(exchange) }
            server.executor = Executors.newFixedThreadPool(2) { r -> Thread(r, "spay-gateway-stand-in").apply { isDaemon = true } }
            server.start()
            return SPayGatewayServer(server, gateway)
        }

        /** `main [port]`: starts the server and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(args.getOrNull(0)?.toInt() ?: 0)
            println(s.url)
            System.out.flush()
            Thread.currentThread().join()
        }
    }
}

private class GatewayError(val status: Int, val code: String, message: String) : RuntimeException(message)

private class Session(
    val id: String,
    val merchantLogin: String,
    val orderId: String?,
    val amount: Long,
    val currency: String,
) {
    var otp: String? = null
    var attemptsLeft = 0
    var confirmed = false
}

private class Gateway {
    val sessions = LinkedHashMap<String, Session>()
    val tokens = HashMap<String, Pair<Session, Map<String, Any?>>>()
    val paidOrders = HashSet<String>()
    val cards = mutableListOf(CARD)
    val paidCards = HashMap<String, String>()
    private val gson = Gson()

    fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val text = ex.requestBody.readBytes().toString(StandardCharsets.UTF_8)
            val json = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val auth = ex.requestHeaders.getFirst("Authorization")
            val path = ex.requestURI.rawPath.trim('/')
            synchronized(this) { 200 to route(ex.requestMethod.uppercase(), path, query(ex.requestURI.rawQuery), auth, json) }
        } catch (e: GatewayError) {
            e.status to mapOf("errorCode" to e.code, "description" to e.message)
        } catch (e: RuntimeException) {
            400 to mapOf("errorCode" to "BAD_REQUEST", "description" to (e.message ?: "bad request"))
        }
        val bytes = (if (body == null) "" else gson.toJson(body)).toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, auth: String?, body: JsonObject): Any? {
        if (method == "GET" && path == "sdk-gateway/v1/remoteConfigAndroid") {
            return mapOf("images" to mapOf("logoIcon" to null), "localization" to mapOf("payLoading" to "Payment is processing"))
        }
        // Any non-blank Authorization value is accepted and its content is never checked, whereas
        // the bank's gateway authenticates the caller; only remoteConfigAndroid, handled above,
        // answers without the header.
        if (auth.isNullOrBlank()) throw GatewayError(401, "UNAUTHORIZED", "Authorization header is missing")
        return when ("$method $path") {
            "POST sberpay-auth/v2/sdkAuth" -> {
                mapOf("userInfo" to USER, "merchantName" to body.str("merchantLogin"), "logoUrl" to null)
            }
            "POST sdk-gateway/v1/sessionId" -> {
                val purchase = body.obj("purchase")
                val session = Session(
                    id = UUID.randomUUID().toString(),
                    merchantLogin = body.str("merchantLogin"),
                    orderId = body.opt("orderId") ?: purchase?.opt("orderNumber"),
                    amount = purchase?.get("amount")?.asLong ?: 0L,
                    currency = purchase?.opt("currency") ?: "643",
                )
                sessions[session.id] = session
                mapOf(
                    "sessionId" to session.id,
                    "state" to "CREATED",
                    "nonce" to UUID.randomUUID().toString(),
                    "deeplink" to "sbolpay://sdk?sessionId=${session.id}",
                    "isBnplEnabled" to false,
                )
            }
            "GET sdk-gateway/v1/sessionStatus" -> {
                session(query["sessionId"])
                null
            }
            "POST sdk-gateway/v2/listCards" -> {
                val session = session(body.opt("sessionId"))
                mapOf(
                    "userInfo" to USER,
                    "paymentToolInfo" to cards,
                    "additionalCards" to false,
                    "orderAmount" to mapOf("amount" to session.amount, "currency" to session.currency),
                )
            }
            "POST sdk-gateway/v1/createOtp" -> {
                val session = session(body.opt("sessionId"))
                session.otp = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
                session.attemptsLeft = OTP_ATTEMPTS
                session.confirmed = false
                mapOf("mobilePhone" to "+7 *** ***-**-00", "otpRetryTimeout" to 60)
            }
            "POST sdk-gateway/v1/confirmOtp" -> {
                val session = session(body.opt("sessionId"))
                if (session.otp == null || session.attemptsLeft <= 0) throw GatewayError(409, "OTP_NOT_REQUESTED", "No code to confirm")
                session.confirmed = body.opt("otpCode") == session.otp
                if (session.confirmed) session.otp = null else session.attemptsLeft--
                mapOf("isConfirmed" to session.confirmed, "attemptsLeft" to session.attemptsLeft)
            }
            "POST sdk-gateway/v1/paymentToken" -> {
                val session = session(body.opt("sessionId"))
                val card = cards.firstOrNull { body.get("paymentId")?.asInt == it["paymentId"] }
                    ?: throw GatewayError(404, "CARD_NOT_FOUND", "Unknown card")
                val token = UUID.randomUUID().toString()
                tokens[token] = session to card
                mapOf("paymentToken" to token, "initiateBankInvoiceId" to null)
            }
            "POST sdk-gateway/v2/paymentPlanBnpl" -> {
                session(body.opt("sessionId"))
                throw GatewayError(404, "BNPL_NOT_AVAILABLE", "Installments are not offered")
            }
            "POST sdk-gateway/v1/paymentOrder" -> {
                val (session, card) = tokens[body.opt("paymentToken")] ?: throw GatewayError(403, "INVALID_TOKEN", "Unknown payment token")
                val orderId = body.opt("orderId") ?: session.orderId ?: throw GatewayError(400, "NO_ORDER", "orderId is missing")
                if (orderId !in paidOrders) throw GatewayError(402, "NOT_PAID", "The order is not paid")
                paidCards[orderId] = card["cardNumber"] as String
                mapOf("orderId" to orderId, "returnUrl" to null)
            }
            else -> throw GatewayError(404, "NOT_FOUND", "No endpoint $method /$path")
        }
    }

    private fun session(id: String?): Session =
        sessions[id ?: throw GatewayError(400, "NO_SESSION", "sessionId is missing")]
            ?: throw GatewayError(404, "SESSION_NOT_FOUND", "Unknown session")

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, StandardCharsets.UTF_8) to URLDecoder.decode(v, StandardCharsets.UTF_8)
        }

    private fun JsonObject.opt(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.str(name: String): String = opt(name) ?: throw GatewayError(400, "INVALID", "$name is missing")
    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    companion object {
        const val OTP_ATTEMPTS = 3
        val USER = mapOf("firstName" to "Test", "lastName" to "Customer", "gender" to 0)
        val CARD = card(1, "•• 0000", "Debit card")

        fun card(paymentId: Int, cardNumber: String, productName: String): Map<String, Any?> = mapOf(
            "paymentId" to paymentId,
            "cardNumber" to cardNumber,
            "cardLogoUrl" to null,
            "paymentSystemType" to "MIR",
            "productName" to productName,
            "countAdditionalCards" to 0,
        )
    }
}
