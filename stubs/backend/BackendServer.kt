// Stand-in for the shop's backend HTTP API (no server exists here): a local com.sun.net.httpserver server on 127.0.0.1.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors

/**
 * The shop's backend over the seed file: `BackendServer.start()` answers at [url] (the app's paths, e.g.
 * `api/products/`, under that root). Test hooks: [lastCode], [outbox], [markPaid], [setOrderState],
 * [setReclamationState], [expireToken], [advanceTime].
 */
class BackendServer private constructor(private val server: HttpServer, val backend: Backend) {

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdown()
    }

    /** The last code "sent" to [phone] (any spelling of the number), or null. */
    fun lastCode(phone: String): String? = synchronized(backend) {
        val normalized = backend.normalizePhone(phone)
        backend.outbox.lastOrNull { it.phone == normalized }?.code
    }

    /** Every code sent so far, oldest first, as (phone, code). */
    fun outbox(): List<Pair<String, String>> = synchronized(backend) { backend.outbox.map { it.phone to it.code } }

    /** Marks a payment paid (by payment id, or the pending payment of an order id); nothing else makes one paid. */
    fun markPaid(paymentOrOrderId: String) = synchronized(backend) { backend.markPaid(paymentOrOrderId).id }

    fun paymentStatus(paymentId: String): String? = synchronized(backend) { backend.payments[paymentId]?.status }

    fun setOrderState(orderId: String, state: String) = synchronized(backend) { backend.setOrderState(orderId, state) }

    /** Moves a claim to [state], as the shop's handling of it does (e.g. "failed"). */
    fun setReclamationState(id: String, state: String) = synchronized(backend) { backend.reclamations.getValue(id).state = state }

    fun expireToken(token: String) = synchronized(backend) { backend.sessions[token]?.expiresAtMillis = 0L }

    /** The company (X-QA-Company header) of each request so far, oldest first. */
    fun companyHeaders(): List<String> = synchronized(backend) { backend.companyHeaders.toList() }

    fun advanceTime(seconds: Long) = synchronized(backend) { backend.clockOffsetMillis += seconds * 1000 }

    /** Ids of the orders of the customer with [phone]. */
    fun orderIds(phone: String): List<String> = synchronized(backend) {
        val normalized = backend.normalizePhone(phone)
        backend.orders.values.filter { backend.users[it.userId]?.phone == normalized }.map { it.id }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seedFile: File = Seed.defaultFile()): BackendServer {
            val backend = Backend(Seed.read(seedFile))
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val router = Router(backend)
            server.createContext("/") { exchange -> router.handle(exchange, "http://127.0.0.1:${server.address.port}/") }
            server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            server.start()
            return BackendServer(server, backend)
        }

        /** `main [port] [seed file]`: starts the server and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val seed = args.getOrNull(1)?.let(::File) ?: Seed.defaultFile()
            val s = start(port, seed)
            println(s.url)
            System.out.flush()
            Thread.currentThread().join()
        }
    }
}

private class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Call) -> Reply) {
    val regex = Regex("^" + pattern.trim('/').replace(Regex("\\{[a-z_]+\\}"), "([^/]+)") + "/?$")
}

private class Router(private val b: Backend) {

    private val routes = ArrayList<Route>()

    private fun get(p: String, auth: Boolean = false, h: (Call) -> Any) = add("GET", p, auth, h)
    private fun post(p: String, auth: Boolean = false, h: (Call) -> Any) = add("POST", p, auth, h)
    private fun patch(p: String, auth: Boolean = false, h: (Call) -> Any) = add("PATCH", p, auth, h)
    private fun delete(p: String, auth: Boolean = false, h: (Call) -> Any) = add("DELETE", p, auth, h)
    private fun add(m: String, p: String, auth: Boolean, h: (Call) -> Any) {
        routes += Route(m, p, auth) { c ->
            when (val r = h(c)) {
                is Reply -> r
                is Unit -> Reply.noContent()
                is JsonElement -> Reply.ok(r)
                else -> Reply.ok(toJson(r))
            }
        }
    }

    fun handle(ex: HttpExchange, baseUrl: String) {
        val reply = try {
            val body = ex.requestBody.readBytes().toString(StandardCharsets.UTF_8)
            val call = Call(ex.requestMethod.uppercase(), ex.requestURI.rawPath, ex.requestURI.rawQuery, ex.requestHeaders, body, baseUrl)
            val path = call.path.trim('/')
            val candidates = routes.filter { it.regex.matches(path) }
            val route = candidates.firstOrNull { it.method == call.method }
            when {
                candidates.isEmpty() -> errorReply(notFound("/${path}/"))
                route == null -> errorReply(ApiException(405, "method_not_allowed", "Method ${call.method} not allowed"))
                else -> synchronized(b) {
                    call.params = route.regex.find(path)!!.groupValues.drop(1).map { java.net.URLDecoder.decode(it, StandardCharsets.UTF_8) }
                    call.header("X-QA-Company")?.let { b.companyHeaders += it }
                    b.authenticate(call.header("Authorization"))?.let { (user, token) -> call.user = user; call.token = token }
                    if (route.auth) call.requireUser()
                    route.handler(call)
                }
            }
        } catch (e: ApiException) {
            errorReply(e)
        } catch (e: Exception) {
            e.printStackTrace()
            errorReply(ApiException(500, "server_error", e.toString()))
        }
        val bytes = (reply.text ?: reply.body?.let { gson.toJson(it) } ?: "").toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.status == 401) ex.responseHeaders.add("WWW-Authenticate", "Token")
        if (reply.status == 204 || bytes.isEmpty()) {
            ex.sendResponseHeaders(if (reply.status == 200) 204 else reply.status, -1)
        } else {
            ex.sendResponseHeaders(reply.status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    private fun errorReply(e: ApiException): Reply {
        val error = obj("field" to e.field, "code" to e.code, "message" to (e.message ?: e.code))
        return if (e.status == 401 || e.status == 403 || e.status == 404) {
            // 403 bodies are read for "detail"; 400s as the app's error list.
            Reply(e.status, arr(listOf(error.deepCopy().apply { addProperty("detail", e.message) })))
        } else Reply(e.status, arr(listOf(error)))
    }

    private fun <T> page(call: Call, list: List<T>, map: (T) -> Any): JsonObject {
        val page = call.qInt("page", 1)
        val size = call.qInt("page_size", 20)
        if (page < 1 || size < 1) throw badRequest("invalid_page", "Invalid page", "page")
        val from = (page - 1) * size
        if (from > 0 && from >= list.size) throw notFound("Page $page")
        val items = list.drop(from).take(size).map { toJson(map(it)) }
        fun link(p: Int): String {
            val q = call.query.filterKeys { it != "page" }.flatMap { (k, vs) -> vs.map { "$k=${java.net.URLEncoder.encode(it, StandardCharsets.UTF_8)}" } }
            return call.baseUrl + call.path.trimStart('/') + "?" + (q + "page=$p").joinToString("&")
        }
        return obj(
            "count" to list.size, "total" to list.size, "page" to page, "page_size" to size,
            "pages" to (list.size + size - 1) / size,
            "next" to if (from + size < list.size) link(page + 1) else null,
            "previous" to if (page > 1) link(page - 1) else null,
            "results" to items, "items" to items,
        )
    }

    private fun ids(call: Call): List<String> {
        val j = call.json()
        val list = when {
            j.isJsonArray -> j.asJsonArray.toList()
            j.isJsonObject -> (j.asJsonObject.list("products").ifEmpty { j.asJsonObject.list("ids") })
            else -> emptyList()
        }.map { it.asString }
        if (list.isEmpty()) throw badRequest("required", "No products given", "products")
        list.forEach { b.product(it) }
        return list
    }

    init {
        // ------------------------------------------------ auth
        post("api/auth/send_code") { c -> val o = c.obj(); b.sendCode(o.reqStr("source"), o.str("method")) }
        post("api/auth/verify_code") { c -> val o = c.obj(); b.verifyCode(o.reqStr("source"), o.reqStr("code")) }
        post("api/auth/refresh", auth = true) { c -> b.refresh(c.requireUser(), c.token!!) }
        post("api/auth/logout", auth = true) { c -> b.sessions.remove(c.token); Unit }
        post("api/auth-codes/generate", auth = true) { c -> b.generateTransferCode(c.requireUser()) }
        post("api/auth-codes/verify") { c -> val o = c.obj(); b.verifyTransferCode(o.reqStr("id"), o.reqStr("code")) }
        post("api/v2/oauth/{provider}/link", auth = true) { c -> b.oauthLink(c.requireUser(), c.params[0], c.obj().reqStr("oauth_token")); obj("detail" to "linked") }
        post("api/v2/oauth/{provider}/auth") { c -> b.oauthAuth(c.params[0], c.obj().reqStr("oauth_token")) }
        get("api/auth/user", auth = true) { c ->
            val u = c.requireUser()
            // A user whose phone is a seeded employee's is that employee: the staff sign-in's profile.
            b.employees.firstOrNull { it.str("phone") == u.phone }?.let { e ->
                return@get obj("id" to e.str("id"), "username" to e.str("username"), "first_name" to e.str("first_name"),
                    "last_name" to e.str("last_name"), "middle_name" to e.str("middle_name"), "phone" to u.phone,
                    "email" to e.str("email"), "position" to e.str("position"), "roles" to e.list("roles").map { it.asString },
                    "outlet" to e.str("outlet"), "additional_outlets" to e.list("additional_outlets").map { it.asString })
            }
            obj("id" to u.id, "first_name" to u.firstName, "last_name" to u.lastName, "middle_name" to u.middleName,
                "phone" to u.phone, "email" to u.email, "roles" to listOf("customer"), "additional_outlets" to emptyList<String>())
        }

        // ------------------------------------------------ regions, companies
        get("api/regions") { _ -> b.regions.map { regionJson(it) } }
        get("api/regions/{id}") { c -> regionJson(b.regions.firstOrNull { it.str("id") == c.params[0] } ?: throw notFound("Region")) }
        get("api/companies") { _ -> b.companies.map { obj("id" to it.str("id"), "name" to it.str("name")) } }
        get("api/companies/{id}") { c ->
            // Until a company is chosen the app sends its version name as the id: that asks for the default (first) company.
            val co = b.companies.firstOrNull { it.str("id") == c.params[0] } ?: b.companies.first()
            obj("id" to co.str("id"), "name" to co.str("name"), "settings" to obj(
                "language" to co.str("language"), "currency" to co.str("currency"), "default_country" to co.str("default_country"),
                "terms_of_the_offer_url" to c.baseUrl + "documents/offer/", "privacy_policy_url" to c.baseUrl + "documents/privacy/",
                "product_image_ratio" to "1:1", "catalog_navigation_template" to "default", "oauth_methods" to listOf(obj("slug" to "yandex", "display" to obj("width" to "wide"))),
                // The employee referral programme's link on this server; an employee adds their code, and a customer keeps it a week.
                "employee_referral" to obj("link" to c.baseUrl + "referral/", "ttl" to 7 * 24 * 3600),
                // The loyalty programme's pages (its screen's "about" and "terms" links), served below.
                "loyalty_program" to obj("about_url" to c.baseUrl + "loyalty/about/", "conditions_url" to c.baseUrl + "loyalty/conditions/"),
            ))
        }

        // ------------------------------------------------ catalog
        get("api/navigation-groups") { c ->
            val slug = c.q("slug")
            // A group that names roles is only for the signed-in employee who has one of them.
            val roles = c.user?.let { u -> b.employees.firstOrNull { it.str("phone") == u.phone } }?.list("roles")?.map { it.asString }.orEmpty()
            b.navigationGroups.filter { (slug == null || it.str("slug") == slug) && it.str("client_type") == c.q("client_type") }
                .filter { g -> !g.has("roles") || g.list("roles").any { it.asString in roles } }.map { g ->
                val items: List<Any> = if (g.has("categories"))
                    g.list("categories").map { id -> b.categoryJson(b.categories.first { it.id == id.asString }) }
                else g.list("items").filter { c.user != null || !it.asJsonObject.bool("authentication_required") }
                obj("id" to g.str("id"), "name" to g.str("name"), "slug" to g.str("slug"), "items" to items)
            }
        }
        get("api/product-categories") { c ->
            val parent = c.q("parent")
            b.categories.filter { it.parent == parent }.map { b.categoryJson(it) }
        }
        get("api/product-categories/{id}") { c ->
            b.categoryJson(b.findCategory(c.params[0]) ?: throw notFound("Category"))
        }
        get("api/catalog/search") { c -> b.searchJson(c.q("query") ?: "", c.user) }
        get("api/product-filters") { c -> b.productFilters(c, c.user) }
        get("api/products") { c -> page(c, b.filterProducts(c, c.user)) { b.productJson(it, c.user) } }
        get("api/products/starred", auth = true) { c ->
            val u = c.requireUser()
            page(c, u.starred.toList().reversed().map { b.product(it) }) { b.productJson(it, u) }
        }
        post("api/products/star", auth = true) { c -> val u = c.requireUser(); u.starred.addAll(ids(c)); obj("products" to u.starred.toList()) }
        post("api/products/unstar", auth = true) { c -> val u = c.requireUser(); u.starred.removeAll(ids(c).toSet()); obj("products" to u.starred.toList()) }
        get("api/products/{id}") { c ->
            // The app opens a product by its id or by its article.
            val p = b.products.firstOrNull { it.article == c.params[0] } ?: b.product(c.params[0])
            c.user?.viewed?.let { it.remove(p.id); it.add(p.id) }
            b.productJson(p, c.user)
        }
        get("api/products/{id}/recommend") { c ->
            val p = b.product(c.params[0])
            val same = b.products.filter { it.id != p.id && it.category == p.category }
            val others = b.products.filter { it.id != p.id && it.category != p.category }.sortedByDescending { it.popularity }
            page(c, same + others) { b.productJson(it, c.user) }
        }
        get("api/products/{id}/available") { c -> b.availability(b.product(c.params[0])) }
        get("api/products/{id}/promotions") { c -> b.promotionsOf(b.product(c.params[0])).map { b.promotionJson(it, c.user) } }

        // ------------------------------------------------ favourite lists
        get("api/favorite-lists", auth = true) { c -> val u = c.requireUser(); page(c, u.favoriteLists) { favoriteListJson(it, c) } }
        post("api/favorite-lists", auth = true) { c ->
            val u = c.requireUser()
            val name = c.obj().reqStr("name").trim()
            if (u.favoriteLists.any { it.name.equals(name, true) }) throw badRequest("exists", "A list with this name exists", "name")
            val list = FavoriteList(b.newId(), name, created = b.nowIso())
            c.obj().list("products").forEach { list.products.add(b.product(it.asString).id) }
            u.favoriteLists += list
            Reply.created(favoriteListJson(list, c))
        }
        get("api/favorite-lists/{id}", auth = true) { c -> favoriteListJson(favoriteList(c), c) }
        patch("api/favorite-lists/{id}", auth = true) { c -> val l = favoriteList(c); l.name = c.obj().reqStr("name").trim(); favoriteListJson(l, c) }
        delete("api/favorite-lists/{id}", auth = true) { c -> val l = favoriteList(c); c.requireUser().favoriteLists.remove(l); Unit }
        get("api/favorite-lists/{id}/products", auth = true) { c -> page(c, favoriteList(c).products.map { b.product(it) }) { b.productJson(it, c.user) } }
        post("api/favorite-lists/{id}/add-products", auth = true) { c -> val l = favoriteList(c); l.products.addAll(ids(c)); favoriteListJson(l, c) }
        post("api/favorite-lists/{id}/remove-products", auth = true) { c -> val l = favoriteList(c); l.products.removeAll(ids(c).toSet()); favoriteListJson(l, c) }

        // ------------------------------------------------ cart
        get("api/v2/cart") { c -> b.getCart(c) }
        post("api/v2/cart") { c -> b.postCart(c) }
        post("api/cart/delivery") { c -> b.deliveryOption(c) }

        // ------------------------------------------------ orders, payments
        get("api/v2/orders", auth = true) { c ->
            val u = c.requireUser()
            val type = c.q("delivery_type")
            val list = b.orders.values.filter { it.userId == u.id && (type == null || it.deliveryType.equals(type, true)) }.reversed()
            page(c, list) { b.orderJson(it, u) }
        }
        post("api/v2/orders", auth = true) { c -> Reply.created(b.orderJson(b.createOrder(c), c.user)) }
        get("api/v2/orders/{id}", auth = true) { c -> b.orderJson(b.userOrder(c.requireUser(), c.params[0]), c.user) }
        post("api/v2/orders/{id}/cancel", auth = true) { c -> b.orderJson(b.cancelOrder(c.requireUser(), c.params[0]), c.user) }
        post("api/v2/orders/{id}/prolong", auth = true) { c -> b.orderJson(b.prolongOrder(c.requireUser(), c.params[0]), c.user) }
        post("api/orders/{id}/checkout", auth = true) { c -> b.checkout(c.requireUser(), c.params[0], c.obj(), c.baseUrl) }
        get("api/payments/{id}", auth = true) { c ->
            val p = b.payments[c.params[0]]?.takeIf { b.orders[it.orderId]?.userId == c.requireUser().id } ?: throw notFound("Payment")
            b.paymentJson(p)
        }
        get("api/orders/{id}/payments", auth = true) { c ->
            val o = b.userOrder(c.requireUser(), c.params[0])
            b.payments.values.filter { it.orderId == o.id }.map { b.paymentJson(it) }
        }
        get("payments/{id}") { c ->
            val p = b.payments[c.params[0]] ?: throw notFound("Payment")
            val text = if (p.status == "succeeded") "Оплачено" else "Ожидает оплаты"
            Reply.html(200, "<html><body><h1>$text</h1><p>${money(p.amount)} ₽</p><p id=\"status\">${p.status}</p></body></html>")
        }
        get("api/order-deliveries", auth = true) { c ->
            val o = b.userOrder(c.requireUser(), c.q("order") ?: throw badRequest("required", "order is required", "order"))
            page(c, b.deliveriesOf(o)) { it }
        }
        post("api/order-deliveries/{id}/confirm", auth = true) { c ->
            val u = c.requireUser()
            val o = b.orders.values.firstOrNull { it.userId == u.id && "${it.id}-d1" == c.params[0] } ?: throw notFound("Delivery")
            if (o.state != "done" || o.deliveryConfirmed) throw badRequest("not_allowed", "Nothing to confirm")
            o.deliveryConfirmed = true
            b.deliveriesOf(o).first()
        }
        get("api/v2/sales", auth = true) { c ->
            val u = c.requireUser()
            page(c, b.orders.values.filter { it.userId == u.id && it.state == "done" }.reversed()) { saleJson(it) }
        }
        get("api/v2/sales/{id}", auth = true) { c ->
            val o = b.userOrder(c.requireUser(), c.params[0])
            if (o.state != "done") throw notFound("Sale")
            saleJson(o)
        }
        get("api/employees/{id}") { c -> employeeJson(b.employees.firstOrNull { it.str("id") == c.params[0] } ?: throw notFound("Employee")) }
        get("api/employees/{id}/companies", auth = true) { c ->
            // A signed-in user may ask only for the companies of their own id; every company of the seed is theirs.
            if (c.requireUser().id != c.params[0]) throw notFound("Employee")
            obj("id" to c.params[0], "companies" to b.companies.map { obj("id" to it.str("id"), "name" to it.str("name")) })
        }
        get("api/employees/by-username/{username}") { c -> employeeJson(b.employees.firstOrNull { it.str("username") == c.params[0] } ?: throw notFound("Employee")) }
        get("api/order-item-action-reasons") { c -> reasons("order-item", c.q("state")) }
        get("api/unpack-item-action-reasons") { _ -> reasons("unpack-item", null) }
        get("api/return-delivery-item-action-reasons") { c -> reasons("return-delivery-item", c.q("state")) }

        // ------------------------------------------------ reclamations
        get("api/reclamations", auth = true) { c ->
            val u = c.requireUser()
            page(c, b.reclamations.values.filter { it.userId == u.id }.reversed()) { b.reclamationJson(it, c.baseUrl) }
        }
        post("api/reclamations", auth = true) { c -> Reply.created(b.reclamationJson(b.createReclamation(c.requireUser(), c.obj()), c.baseUrl)) }
        post("api/reclamations/reclamation-form", auth = true) { c ->
            val u = c.requireUser()
            val itemId = c.obj().reqStr("order_item")
            val o = b.orders.values.firstOrNull { o -> o.userId == u.id && o.items.any { it.id == itemId } } ?: throw badRequest("invalid", "Unknown order item", "order_item")
            if (o.state != "done") throw badRequest("not_allowed", "Only received goods can be returned", "order_item")
            obj("refund_types" to b.refundTypes(), "refund_card" to if (o.option.payNow) "**** 4242" else null,
                "reclamation_types" to b.reclamationTypes.map { t -> obj("id" to t.str("id"), "name" to t.str("name"), "reasons" to t.list("reasons")) })
        }
        get("api/reclamations/{id}", auth = true) { c -> b.reclamationJson(reclamation(c), c.baseUrl) }
        get("media/reclamations/{id}/claim.pdf") { c -> Reply(200, null, "application/pdf", b.claimPdf(b.reclamations[c.params[0]] ?: throw notFound("Reclamation"))) }
        post("api/reclamations/{id}/cancel", auth = true) { c ->
            val r = reclamation(c)
            if (r.state != "new") throw badRequest("not_allowed", "The claim can't be canceled now", "state")
            r.state = "canceled"
            b.reclamationJson(r, c.baseUrl)
        }

        // ------------------------------------------------ shops, pickup points, addresses
        get("api/outlets") { c ->
            val ids = c.qAll("id")
            page(c, b.shops.filter { ids.isEmpty() || it.id in ids }) { b.shopJson(it) }
        }
        get("api/outlets/{id}") { c -> b.shopJson(b.shop(c.params[0])) }
        get("api/shops") { c ->
            val region = c.q("region")
            b.shops.filter { region == null || it.region == region }.map { b.shopJson(it) }
        }
        get("api/shops/suggest") { c -> shopSuggestions(c.q("query") ?: "").map { it.deepCopy().apply { remove("_point") } } }
        get("api/shops/suggest/full") { c ->
            val uri = c.q("uri") ?: throw badRequest("required", "uri is required", "uri")
            shopSuggestions(c.q("query") ?: "").filter { it.str("uri") == uri }.map { s ->
                val (lat, lon) = s.getAsJsonArray("_point").let { it[0].asDouble to it[1].asDouble }
                obj("title" to s.getAsJsonObject("title").str("text"),
                    "address" to obj("details" to obj("name" to s.getAsJsonObject("address").str("text"))),
                    "point" to obj("coordinates" to "$lon $lat"))
            }
        }
        get("api/shops/{id}") { c -> b.shopJson(b.shop(c.params[0])) }
        get("api/pickup-points") { _ ->
            b.pickupPoints.map { obj("ext_id" to it.extId, "id" to it.id, "latitude" to it.latitude, "longitude" to it.longitude, "type" to it.type) }
        }
        get("api/pickup-points/{id}") { c -> b.pickupPointJson(b.pickupPoints.firstOrNull { it.id == c.params[0] } ?: throw notFound("Pickup point")) }
        get("api/address/suggest") { c ->
            val found = b.findAddresses(c.q("query") ?: "")
            if (c.q("check") == "true") found.map { a ->
                obj("value" to a.str("value"), "unrestricted_value" to a.str("value"), "geo_lat" to a.get("latitude").asDouble,
                    "geo_lon" to a.get("longitude").asDouble, "qc_geo" to true, "has_house" to Regex("д\\s*\\d").containsMatchIn(a.reqStr("value")))
            } else found.map { a -> obj("value" to a.str("value"), "unrestricted_value" to a.str("value")) }
        }
        get("api/address/geocode") { c ->
            val lat = c.q("latitude")?.toDoubleOrNull() ?: throw badRequest("required", "latitude is required", "latitude")
            val lon = c.q("longitude")?.toDoubleOrNull() ?: throw badRequest("required", "longitude is required", "longitude")
            listOfNotNull(b.nearestAddress(lat, lon)).map { a ->
                obj("title" to a.str("value"), "value" to a.str("value"), "address" to a.str("value"),
                    "latitude" to a.get("latitude").asString, "longitude" to a.get("longitude").asString,
                    "geo_object" to obj("address" to obj("formatted" to a.str("value"),
                        "kind" to if (Regex("д\\s*\\d").containsMatchIn(a.reqStr("value"))) "HOUSE" else "STREET")))
            }
        }
        get("api/address/geoip") { c ->
            val region = b.regions.firstOrNull { it.str("id") == c.header("X-QA-Region") } ?: b.regions.first()
            obj("location" to obj("latitude" to region.str("latitude"), "longitude" to region.str("longitude")), "region" to region.str("id"))
        }
        get("api/bank/suggest") { c ->
            val q = (c.q("query") ?: "").lowercase()
            b.banks.filter { q.isNotEmpty() && (it.reqStr("value").lowercase().contains(q) || it.reqStr("bic").startsWith(q)) }
        }

        // ------------------------------------------------ promotions
        get("api/promotions") { c -> page(c, b.promotions.filter { !it.personal && b.isActive(it) }) { b.promotionJson(it, c.user) } }
        get("api/promotions/personal", auth = true) { c -> page(c, b.promotions.filter { it.personal && b.isActive(it) }) { b.promotionJson(it, c.user) } }
        get("api/promotions/products") { c ->
            val ids = c.qAll("products").ifEmpty { c.qAll("id__in") }
            // A registered personal promotion's code carries the products it covers, as the cart answer sends it.
            b.promotions.filter { p -> p.products.any { it in ids } }.map { p -> b.promotionJson(p, c.user).apply {
                if (p.personal && c.user?.registeredPromotions?.contains(p.id) == true) add("promotion_code", obj("code" to p.promoCode, "id" to p.id, "products" to p.products)) } }
        }
        get("api/promotions/{id}") { c -> b.promotionJson(promotion(c), c.user) }
        // A guest gets the promotion without a personal part: the promotion popup loads it before any sign-in.
        get("api/promotions/{id}/personal") { c -> b.promotionJson(promotion(c), c.user) }
        get("api/promotions/{id}/promo-codes") { c ->
            val p = promotion(c)
            page(c, b.visiblePromoCodes(c.user).filter { it.id == p.id }) { b.promoCodeJson(it) }
        }
        post("api/promotions/{id}/register-promo-code", auth = true) { c ->
            val p = promotion(c)
            if (p.promoCode == null) throw badRequest("no_promo_code", "The promotion has no promo code")
            c.requireUser().registeredPromotions.add(p.id)
            b.promoCodeJson(p)
        }
        get("api/promo-codes") { c -> page(c, b.visiblePromoCodes(c.user)) { b.promoCodeJson(it) } }
        get("api/promo-codes/{id}") { c ->
            b.promoCodeJson(b.visiblePromoCodes(c.user).firstOrNull { it.id == c.params[0] || it.promoCode.equals(c.params[0], true) } ?: throw notFound("Promo code"))
        }
        get("api/banner-places") { c ->
            val group = c.q("group")
            b.bannerPlaces.filter { group == null || it.str("group").equals(group, true) }.map { pl ->
                obj("name" to pl.str("name"), "description" to pl.str("description"), "state" to pl.str("state"), "layout" to pl.get("layout"),
                    "items" to pl.list("items").map { i ->
                        val o = i.asJsonObject
                        obj("id" to o.str("id"), "type" to o.str("type"), "value" to o.str("value"), "title" to o.str("title"),
                            "subtitle" to o.str("subtitle"), "image" to obj("url" to (o.str("image") ?: ""), "caption" to o.str("video")),
                            "settings" to o.get("settings"))
                    })
            }
        }

        // ------------------------------------------------ profile, loyalty, dates, documents
        get("api/customers/user", auth = true) { c -> b.profileJson(c.requireUser()) }
        patch("api/customers/user", auth = true) { c -> val u = c.requireUser(); b.updateProfile(u, c.obj()); b.profileJson(u) }
        post("api/customers/change_email", auth = true) { c -> b.changeEmail(c.requireUser(), c.obj().reqStr("email")) }
        post("api/dadata/suggest") { c ->
            val parts = c.obj().reqStr("query").trim().split(Regex("\\s+")).map { w -> w.lowercase().replaceFirstChar { it.uppercase() } }
            if (parts.isEmpty() || parts[0].isEmpty()) emptyList<Any>()
            else listOf(obj("value" to parts.joinToString(" "), "data" to obj(
                "surname" to parts.getOrNull(0), "name" to parts.getOrNull(1), "patronymic" to parts.getOrNull(2),
                "gender" to when { parts.getOrNull(2)?.endsWith("вна") == true -> "FEMALE"; parts.getOrNull(2)?.endsWith("вич") == true -> "MALE"; else -> "UNKNOWN" },
            )))
        }
        get("api/customer-balance", auth = true) { c -> b.balanceJson(c.requireUser()) }
        get("api/customer-balance/history", auth = true) { c -> page(c, c.requireUser().bonusHistory.reversed()) { b.bonusJson(it) } }
        get("api/customer-balance/upcoming", auth = true) { c ->
            b.upcoming(c.requireUser())?.let { (amount, date) ->
                obj("amount" to money(amount), "date" to date, "type" to "burn",
                    "burnout" to obj("id" to "burn-$date", "amount" to money(amount), "status" to "BURNOUT", "name" to "Сгорание бонусов", "end" to date),
                    "charge" to null)
            } ?: Reply(200, null)
        }
        get("api/customers/subscriptions", auth = true) { c -> b.subscriptionsJson(c.requireUser(), c.q("type") ?: throw badRequest("required", "Give a type", "type")) }
        post("api/customers/subscriptions", auth = true) { c -> val o = c.obj(); Reply.created(b.subscribe(c.requireUser(), o.reqStr("type"), o.reqStr("id"))) }
        delete("api/customers/subscriptions/{type}/{id}", auth = true) { c -> b.unsubscribe(c.requireUser(), c.params[0], c.params[1]) }
        delete("api/customers/subscriptions/{type}", auth = true) { c -> b.unsubscribeAll(c.requireUser(), c.params[0]) }
        get("api/customers/notifications", auth = true) { c -> b.notificationsJson(c.requireUser()) }
        patch("api/customers/notifications", auth = true) { c -> val u = c.requireUser(); b.updateNotifications(u, c.obj()); b.notificationsJson(u) }
        get("api/customer-documents", auth = true) { c ->
            b.documents.map { d ->
                obj("id" to d.str("id"), "type" to obj("id" to d.str("type"), "name" to d.str("name"), "description" to d.str("name")),
                    "document" to c.baseUrl + "documents/" + d.str("filename"), "state" to "ACTIVE", "filename" to d.str("filename"))
            }
        }
        get("api/customer-important-date-types") { c -> page(c, b.importantDateTypes.sortedBy { it.int("sort") ?: 0 }) { it } }
        get("api/customer-important-dates", auth = true) { c ->
            page(c, c.requireUser().importantDates.sortedBy { it.date.substring(5) }) { importantDateJson(it) }
        }
        post("api/customer-important-dates", auth = true) { c ->
            val u = c.requireUser()
            val o = c.obj()
            val date = o.reqStr("date")
            try { java.time.LocalDate.parse(date) } catch (e: Exception) { throw badRequest("invalid", "Use the YYYY-MM-DD format", "date") }
            val type = o.reqStr("date_type")
            if (b.importantDateTypes.none { it.str("id") == type }) throw badRequest("invalid", "Unknown date type", "date_type")
            val d = ImportantDate(b.newId(), date, type, o.reqStr("name"))
            u.importantDates += d
            Reply.created(importantDateJson(d))
        }
        delete("api/customer-important-dates/{id}", auth = true) { c ->
            if (!c.requireUser().importantDates.removeIf { it.id == c.params[0] }) throw notFound("Important date")
            Unit
        }
        get("loyalty/{page}") { c -> Reply.html(200, "<html><body><h1>Loyalty programme: ${c.params[0]}</h1></body></html>") }
        get("documents/{name}") { c ->
            val d = b.documents.firstOrNull { it.str("filename") == c.params[0] || it.str("type") == c.params[0] } ?: throw notFound("Document")
            Reply.html(200, "<html><body><h1>${d.str("name")}</h1></body></html>")
        }

        // ------------------------------------------------ devices, analytics, media
        post("api/fcm-devices") { c ->
            val o = c.obj()
            o.reqStr("application")
            val id = b.newId()
            b.devices[id] = o.deepCopy().apply { addProperty("id", id); c.user?.let { addProperty("user", it.id) } }
            Reply.created(obj("id" to id))
        }
        patch("api/fcm-devices/{id}") { c ->
            val d = b.devices[c.params[0]] ?: throw notFound("Device")
            c.obj().entrySet().forEach { (k, v) -> d.add(k, v) }
            c.user?.let { d.addProperty("user", it.id) }
            obj("id" to c.params[0])
        }
        post("api/fcm-devices/{id}/unlink") { c -> (b.devices[c.params[0]] ?: throw notFound("Device")).remove("user"); obj("id" to c.params[0]) }
        post("api/fcm-devices/{id}/create-attributions") { c ->
            val d = b.devices[c.params[0]] ?: throw notFound("Device")
            val n = c.obj().list("attributions").size
            d.add("attributions", c.obj().get("attributions"))
            obj("detail" to "$n attributions saved")
        }
        // A short link's deep-link parameters are the query parameters of the link itself.
        get("api/referral/shortlinks") { c ->
            val url = c.q("url") ?: throw badRequest("required", "No link given", "url")
            val link = try { java.net.URI(url) } catch (e: java.net.URISyntaxException) { throw badRequest("invalid", "Not a link", "url") }
            val params = Call.parseQuery(link.rawQuery).mapValues { it.value.last() }
            if (params.isEmpty()) throw notFound("Link")
            obj(*params.map { (k, v) -> k to v }.toTypedArray())
        }
        post("api/analytics/events") { c ->
            val o = c.obj()
            val events = o.list("events")
            // A validate_only body is checked and not kept: the answer lists the events that name no uuid or category.
            if (o.get("validate_only")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) {
                val errors = com.google.gson.JsonArray()
                events.forEachIndexed { i, e -> if ((e as? JsonObject)?.str("uuid").isNullOrBlank() || e.str("event_category").isNullOrBlank()) errors.add("events[$i]: uuid and event_category are required") }
                return@post obj("result" to obj("errors" to errors))
            }
            // An event is kept once by its uuid: the app may send a stored event again before it deletes it.
            val fresh = events.filter { e -> b.analyticsEvents.none { it.asJsonObject.str("uuid") == (e as? JsonObject)?.str("uuid") } }
            b.analyticsEvents.addAll(fresh)
            Reply.created(obj("accepted" to events.size))
        }
        post("api/media-files") { c ->
            val o = c.obj()
            val id = b.newId().also { b.mediaFiles[it] = o.reqStr("name") }
            Reply.created(obj("id" to id, "form_data" to obj("url" to c.baseUrl + "media-upload/$id/", "fields" to obj("key" to "${o.reqStr("model_name")}/${o.reqStr("name")}"))))
        }
        post("media-upload/{id}") { c -> if (c.params[0] !in b.mediaFiles) throw notFound("Media file"); b.uploads[c.params[0]] = c.bodyText; Unit }
    }

    private fun regionJson(r: JsonObject): JsonObject {
        val lat = r.reqStr("latitude").toDouble()
        val lon = r.reqStr("longitude").toDouble()
        val shops = b.shops.filter { it.region == r.str("id") }
        val lats = shops.map { it.latitude } + lat
        val lons = shops.map { it.longitude } + lon
        return obj("id" to r.str("id"), "name" to r.str("name"), "latitude" to r.str("latitude"), "longitude" to r.str("longitude"),
            "data" to obj("latitude_left_lower" to lats.min() - 0.2, "longitude_left_lower" to lons.min() - 0.3,
                "latitude_right_upper" to lats.max() + 0.2, "longitude_right_upper" to lons.max() + 0.3))
    }

    private fun favoriteList(c: Call) = c.requireUser().favoriteLists.firstOrNull { it.id == c.params[0] } ?: throw notFound("List")

    /** A list's share link is its address on this server. */
    private fun favoriteListJson(l: FavoriteList, c: Call) = obj(
        "id" to l.id, "name" to l.name, "products" to l.products.toList(), "products_count" to l.products.size,
        "link" to c.baseUrl + "favorite-lists/${l.id}/",
        "total" to money(l.products.fold(BigDecimal.ZERO) { a, id -> a + b.product(id).price }), "created" to l.created,
    )

    private fun reclamation(c: Call) = b.reclamations[c.params[0]]?.takeIf { it.userId == c.requireUser().id } ?: throw notFound("Reclamation")

    private fun promotion(c: Call) = b.promotions.firstOrNull { it.id == c.params[0] } ?: throw notFound("Promotion")

    private fun reasons(kind: String, state: String?) = b.actionReasons
        .filter { it.str("kind") == kind && (state == null || it.str("state") == state || it.str("state") == "any") }
        .map { obj("id" to it.str("id"), "name" to it.str("name"), "state" to it.str("state"),
            "is_comment_required" to it.bool("is_comment_required"), "is_image_required" to it.bool("is_image_required")) }

    private fun employeeJson(e: JsonObject) = obj("id" to e.str("id"), "username" to e.str("username"), "display_name" to e.str("display_name"))

    private fun importantDateJson(d: ImportantDate) = obj(
        "id" to d.id, "date" to d.date, "name" to d.name, "date_type" to b.importantDateTypes.firstOrNull { it.str("id") == d.typeId },
    )

    private fun saleJson(o: Order) = obj(
        "id" to o.id, "check" to o.number, "date" to o.created, "total_price" to o.total.toDouble(),
        "outlet" to o.outletId?.let { b.shopJson(b.shop(it)) },
        "items" to o.items.map { i ->
            obj("id" to i.id, "product" to b.productJson(b.product(i.productId)), "size" to i.size, "count" to i.count,
                "price" to i.price.toDouble(), "total_price" to i.price.multiply(BigDecimal(i.count)).toDouble())
        },
    )

    /** Shops, malls and metro stations whose name or address holds the query. */
    private fun shopSuggestions(query: String): List<JsonObject> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return emptyList()
        val out = ArrayList<JsonObject>()
        for (s in b.shops) {
            fun add(title: String, types: List<String>, uri: String) = out.add(obj(
                "title" to obj("text" to title), "address" to obj("text" to s.address), "types" to types, "uri" to uri,
                "_point" to listOf(s.latitude, s.longitude)))
            if (s.name.lowercase().contains(q) || s.address.lowercase().contains(q)) add(s.name, listOf("shop"), "shop://${s.id}")
            s.mall?.takeIf { it.lowercase().contains(q) }?.let { add(it, listOf("mall"), "mall://${s.id}") }
            s.metro.filter { it.lowercase().contains(q) }.forEach { add(it, listOf("metro"), "metro://${s.id}/$it") }
        }
        return out
    }
}
