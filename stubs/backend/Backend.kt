// Stand-in for the shop's backend HTTP API (no server exists here): the in-memory logic behind the local server's endpoints.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.util.UUID

class Backend(private val seed: Seed) {

    private val random = SecureRandom()
    /** Added to the wall clock; tests move time on with [advanceTime]. */
    var clockOffsetMillis = 0L
    fun now(): Long = System.currentTimeMillis() + clockOffsetMillis
    fun nowIso(): String = Instant.ofEpochMilli(now()).atOffset(ZoneOffset.UTC).toString()
    fun today(): LocalDate = Instant.ofEpochMilli(now()).atOffset(ZoneOffset.UTC).toLocalDate()

    private val authSettings = seed.section("auth")
    val codeLength = authSettings.int("code_length") ?: 4
    private val codeTtlMillis = (authSettings.int("code_ttl_seconds") ?: 300) * 1000L
    private val tokenTtlMillis = (authSettings.int("token_ttl_seconds") ?: 86400) * 1000L
    /** Seconds before another code may be asked for; a test may shorten it. */
    var nextTryAfter = authSettings.int("next_try_after") ?: 60
    private val loyalty = seed.section("loyalty")

    val companies = seed.array("companies")
    val regions = seed.array("regions")
    val categories = seed.array("categories").map { Category(it.reqStr("id"), it.reqStr("name"), it.str("slug") ?: it.reqStr("id"), it.str("parent")) }
    val products: List<Product> = seed.array("products").map { p ->
        val stock = LinkedHashMap<String, LinkedHashMap<String, Int>>()
        p.getAsJsonObject("sizes")?.entrySet()?.forEach { (size, shops) ->
            stock[size] = LinkedHashMap(shops.asJsonObject.entrySet().associate { it.key to it.value.asInt })
        }
        p.getAsJsonObject("stock")?.let { s -> stock[""] = LinkedHashMap(s.entrySet().associate { it.key to it.value.asInt }) }
        Product(
            p.reqStr("id"), p.reqStr("article"), p.reqStr("name"), p.reqStr("category"), p.str("brand") ?: "",
            p.str("color") ?: "", p.dec("price")!!, p.dec("old_price"), p.get("rating")?.asDouble ?: 0.0,
            p.int("reviews") ?: 0, LocalDate.parse(p.reqStr("created")), p.int("popularity") ?: 0, stock,
        )
    }
    /** Each product's documents as the seed gives them (id, title, attachment link, type). */
    val productAttachments: Map<String, List<JsonObject>> = seed.array("products").associate { p -> p.reqStr("id") to p.list("attachments").map { it.asJsonObject } }
    /** The legal entities that sell products, by id; each product's availabilities name its sellers. */
    val sellers: Map<String, JsonObject> = seed.array("sellers").associateBy { it.reqStr("id") }
    val productSellers: Map<String, List<JsonObject>> = seed.array("products").associate { p -> p.reqStr("id") to p.list("sellers").map { sellers.getValue(it.asString) } }
    val shops = seed.array("shops").map {
        Shop(
            it.reqStr("id"), it.reqStr("name"), it.reqStr("address"), it.reqStr("region"), it.get("latitude").asDouble,
            it.get("longitude").asDouble, it.str("phone"), it.str("working_time") ?: "", it.str("mall"),
            it.list("metro").map { m -> m.asString },
            it.list("activities").map { a -> a.asJsonObject },
        )
    }
    /** Each shop's photos as the seed gives them (url, caption), by shop id. */
    val shopImages: Map<String, List<JsonObject>> = seed.array("shops").associate { s -> s.reqStr("id") to s.list("images").map { it.asJsonObject } }
    val pickupPoints = seed.array("pickup_points").map {
        PickupPoint(
            it.reqStr("id"), it.str("ext_id") ?: it.reqStr("id"), it.reqStr("name"), it.reqStr("address"),
            it.get("latitude").asDouble, it.get("longitude").asDouble, it.str("working_time") ?: "",
            it.bool("cash_on_delivery"), it.str("type") ?: "pvz", it.dec("delivery_cost") ?: BigDecimal.ZERO,
            it.int("delivery_days") ?: 2,
        )
    }
    val paymentOptions = seed.array("payment_options").map {
        PaymentOptionDef(
            it.reqStr("id"), it.reqStr("name"), it.reqStr("delivery_type"), it.str("action") ?: "NONE",
            it.str("type") ?: "CASH", it.int("discount_percent") ?: 0, it.bool("pay_now"), it.dec("delivery_cost") ?: BigDecimal.ZERO,
        )
    }
    val promotions = seed.array("promotions").map {
        Promotion(
            it.reqStr("id"), it.reqStr("name"), it.str("description") ?: "", it.list("products").map { p -> p.asString },
            it.str("promo_code"), it.int("discount_percent") ?: 0, it.bool("personal"), it.str("active_since"), it.str("active_until"),
        )
    }
    val bannerPlaces = seed.array("banner_places")
    val navigationGroups = seed.array("navigation_groups")
    val importantDateTypes = seed.array("important_date_types")
    val documents = seed.array("documents")
    val actionReasons = seed.array("action_reasons")
    val reclamationTypes = seed.array("reclamation_types")
    val addresses = seed.array("addresses")
    val employees = seed.array("employees")
    val banks = seed.array("banks")

    val users = LinkedHashMap<String, User>()
    private val usersByPhone = HashMap<String, User>()
    val sessions = LinkedHashMap<String, Session>()
    val outbox = ArrayList<SentCode>()
    private val transferCodes = HashMap<String, Pair<String, Long>>()
    val orders = LinkedHashMap<String, Order>()
    val payments = LinkedHashMap<String, Payment>()
    val reclamations = LinkedHashMap<String, Reclamation>()
    /** Media files made through api/media-files (id to file name), and the body each one's upload sent. */
    val mediaFiles = LinkedHashMap<String, String>()
    val uploads = LinkedHashMap<String, String>()
    val devices = LinkedHashMap<String, JsonObject>()
    val analyticsEvents = ArrayList<JsonElement>()
    /** The company (X-QA-Company) each request asked for, oldest first. */
    val companyHeaders = ArrayList<String>()
    private val anonymousCarts = HashMap<String, List<CartLine>>()
    private var orderSeq = 0
    private var reclamationSeq = 0

    fun product(id: String): Product = products.firstOrNull { it.id == id } ?: throw notFound("Product $id")
    fun shop(id: String): Shop = shops.firstOrNull { it.id == id } ?: throw notFound("Outlet $id")
    fun newId(): String = UUID.randomUUID().toString()

    // ---------------------------------------------------------------- auth

    fun normalizePhone(raw: String): String {
        val digits = raw.filter { it.isDigit() }
        if (digits.length < 10) throw badRequest("invalid_phone", "Enter a valid phone number", "source")
        val national = if (digits.length == 11 && (digits[0] == '8' || digits[0] == '7')) digits.substring(1) else digits.takeLast(10)
        return "+7$national"
    }

    /** "Sends" a fresh code: it lands in [outbox], where a test reads it. */
    fun sendCode(source: String, method: String?): JsonObject {
        val phone = normalizePhone(source)
        val last = outbox.lastOrNull { it.phone == phone }
        val waited = last?.let { (now() - it.sentAtMillis) / 1000 }
        if (waited != null && waited < nextTryAfter && !last.used) {
            throw badRequest("throttled", "Request a new code in ${nextTryAfter - waited} s", "source")
        }
        val code = (1..codeLength).map { random.nextInt(10) }.joinToString("").let {
            if (it.startsWith("0")) "1" + it.substring(1) else it
        }
        val currentMethod = method ?: "sms"
        outbox += SentCode(phone, code, currentMethod, now())
        return obj(
            "company" to (companies.firstOrNull()?.str("id") ?: ""),
            "phone" to phone,
            "code_length" to codeLength,
            "message" to "Code sent to $phone",
            "current_method" to currentMethod,
            "next_try_after" to nextTryAfter,
            // The method not used this time is offered first for the next try (a call after an SMS).
            "next_try_methods" to listOf("sms", "call").sortedBy { it == currentMethod },
        )
    }

    fun verifyCode(source: String, code: String): JsonObject {
        val phone = normalizePhone(source)
        val sent = outbox.lastOrNull { it.phone == phone } ?: throw badRequest("code_not_requested", "Request a code first", "code")
        if (sent.used || now() - sent.sentAtMillis > codeTtlMillis) throw badRequest("code_expired", "The code has expired", "code")
        if (sent.attempts >= 5) throw badRequest("too_many_attempts", "Too many attempts, request a new code", "code")
        if (sent.code != code.trim()) {
            sent.attempts++
            throw badRequest("invalid_code", "Wrong code", "code")
        }
        sent.used = true
        val user = usersByPhone.getOrPut(phone) { createUser(phone) }
        return obj("key" to createSession(user).token, "id" to user.id)
    }

    private fun createUser(phone: String): User {
        val user = User(newId(), phone)
        val welcome = loyalty.dec("welcome_bonus") ?: BigDecimal.ZERO
        if (welcome.signum() > 0) {
            user.bonusBalance = welcome
            user.bonusHistory += BonusEntry(newId(), welcome, "accrual", "Приветственные бонусы", nowIso())
        }
        users[user.id] = user
        return user
    }

    fun createSession(user: User): Session {
        val token = UUID.randomUUID().toString().replace("-", "") + Integer.toHexString(random.nextInt())
        return Session(token, user.id, now() + tokenTtlMillis).also { sessions[token] = it }
    }

    /** Null for no token; throws 401 for an unknown or expired one. */
    fun authenticate(header: String?): Pair<User, String>? {
        if (header.isNullOrBlank()) return null
        val token = header.trim().split(' ', limit = 2).let { if (it.size == 2) it[1].trim() else it[0] }
        val session = sessions[token] ?: throw ApiException(401, "invalid_token", "Invalid token.")
        if (session.expiresAtMillis <= now()) throw ApiException(401, "token_expired", "Token has expired.")
        return users.getValue(session.userId) to token
    }

    fun refresh(user: User, oldToken: String): JsonObject {
        sessions.remove(oldToken)
        return obj("key" to createSession(user).token, "id" to user.id)
    }

    fun generateTransferCode(user: User): JsonObject {
        val code = (1..6).map { random.nextInt(10) }.joinToString("")
        transferCodes[user.id] = code to now()
        return obj("code" to code, "next_try_after" to nextTryAfter)
    }

    fun verifyTransferCode(userId: String, code: String): JsonObject {
        val (expected, at) = transferCodes[userId] ?: throw badRequest("invalid_code", "Wrong code", "code")
        if (now() - at > codeTtlMillis || expected != code.trim()) throw badRequest("invalid_code", "Wrong code", "code")
        transferCodes.remove(userId)
        return obj("key" to createSession(users.getValue(userId)).token, "id" to userId)
    }

    fun oauthLink(user: User, provider: String, oauthToken: String) {
        users.values.forEach { if (it.oauth[provider] == oauthToken && it !== user) it.oauth.remove(provider) }
        user.oauth[provider] = oauthToken
    }

    fun oauthAuth(provider: String, oauthToken: String): JsonObject {
        val user = users.values.firstOrNull { it.oauth[provider] == oauthToken }
            ?: throw badRequest("oauth_not_linked", "No account is linked to this $provider login", "oauth_token")
        return obj("key" to createSession(user).token)
    }

    // ---------------------------------------------------------------- catalog

    fun subtree(categoryId: String): Set<String> {
        val out = LinkedHashSet<String>()
        fun walk(id: String) {
            if (out.add(id)) categories.filter { it.parent == id }.forEach { walk(it.id) }
        }
        walk(categoryId)
        return out
    }

    /** The server's category ids are UUIDs (the app opens a non-UUID id as a product article); made from the seed id. */
    fun categoryUuid(id: String): String = UUID.nameUUIDFromBytes("category:$id".toByteArray()).toString()

    fun findCategory(key: String): Category? =
        categories.firstOrNull { it.id == key || it.slug == key || categoryUuid(it.id) == key }

    fun categoryJson(c: Category, deep: Boolean = true): JsonObject = obj(
        "id" to categoryUuid(c.id), "name" to c.name, "slug" to c.slug, "parent" to c.parent?.let(::categoryUuid), "value" to c.id,
        "is_template" to false, "show_label" to false,
        "count" to products.count { it.category in subtree(c.id) },
        "share_text" to "${c.name} — Dalvoza",
        "children" to if (deep) categories.filter { it.parent == c.id }.map { categoryJson(it) } else emptyList<Any>(),
    )

    fun isActive(p: Promotion): Boolean =
        (p.activeSince == null || !LocalDate.parse(p.activeSince).isAfter(today())) &&
            (p.activeUntil == null || !LocalDate.parse(p.activeUntil).isBefore(today()))

    fun promotionsOf(p: Product) = promotions.filter { p.id in it.products && isActive(it) }

    fun productJson(p: Product, user: User? = null): JsonObject = obj(
        "id" to p.id, "name" to p.name, "article" to p.article, "description" to p.description,
        "category" to p.category,
        "discount" to p.discountPercent,
        "price" to money(p.price), "old_price" to p.oldPrice?.let(::money), "online_price" to money(p.price),
        "promotions" to promotionsOf(p).map { promotionShortJson(it) },
        "images" to listOf(productImage(p)),
        "reviews_number" to p.reviews, "customers_rating" to p.rating,
        "reviews_url" to "https://dalvoza.example/products/${p.id}/reviews/",
        "properties" to listOf(
            obj("values" to listOf(
                listOf(obj("name" to "Бренд", "value" to listOf(p.brand))),
                listOf(obj("name" to "Цвет", "value" to listOf(p.color))),
            ))
        ),
        "properties_by_size" to p.sizes.map { s ->
            obj(
                "size" to s, "price" to p.price.toDouble(), "old_price" to p.oldPrice?.toDouble(),
                "online_price" to p.price.toDouble(), "properties" to emptyList<Any>(), "available" to p.available(s),
            )
        },
        "size_prices_dict" to p.sizes.associateWith { obj("price" to money(p.price), "old_price" to p.oldPrice?.let(::money)) },
        "has_sizes" to p.hasSizes,
        "sizes" to p.sizes,
        "available" to p.totalAvailable(),
        "share_text" to "${p.name} за ${money(p.price)} ₽",
        "attachments" to productAttachments[p.id].orEmpty(),
        "options" to obj("is_cover" to false),
        "is_starred" to (user?.starred?.contains(p.id) ?: false),
    )

    fun filterProducts(call: Call, user: User?): List<Product> {
        var list = products.asSequence()
        call.q("category")?.let { c ->
            val id = (findCategory(c) ?: throw notFound("Category $c")).id
            val ids = subtree(id)
            list = list.filter { it.category in ids }
        }
        call.q("promotion")?.let { pr ->
            val promo = promotions.firstOrNull { it.id == pr } ?: throw notFound("Promotion $pr")
            list = list.filter { it.id in promo.products }
        }
        (call.q("search") ?: call.q("query"))?.let { s ->
            val words = s.lowercase().split(' ').filter { it.isNotBlank() }
            list = list.filter { p ->
                val text = "${p.name} ${p.article} ${p.brand} ${p.color}".lowercase()
                words.all { it in text }
            }
        }
        call.qAll("id__in").takeIf { it.isNotEmpty() }?.let { ids -> list = list.filter { it.id in ids } }
        call.qAll("brand").takeIf { it.isNotEmpty() }?.let { b -> list = list.filter { p -> b.any { it.equals(p.brand, true) } } }
        call.qAll("color").takeIf { it.isNotEmpty() }?.let { b -> list = list.filter { p -> b.any { it.equals(p.color, true) } } }
        call.qAll("size").takeIf { it.isNotEmpty() }?.let { sizes -> list = list.filter { p -> sizes.any { p.available(it) > 0 } } }
        (call.q("price__gte") ?: call.q("price_min"))?.toBigDecimalOrNull()?.let { min -> list = list.filter { it.price >= min } }
        (call.q("price__lte") ?: call.q("price_max"))?.toBigDecimalOrNull()?.let { max -> list = list.filter { it.price <= max } }
        if (call.q("in_stock") == "true") list = list.filter { it.totalAvailable() > 0 }
        // Filter values are segments "group:value" (see productFilters): any value of a group, every group.
        call.qAll("segment").filter { ':' in it }.groupBy({ it.substringBefore(':') }, { it.substringAfter(':') }).forEach { (group, values) ->
            list = list.filter { p ->
                values.any { v -> when (group) { "brand" -> v == p.brand; "color" -> v == p.color; "size" -> p.available(v) > 0; else -> true } }
            }
        }
        for (segment in call.qAll("segment").filter { ':' !in it }) {
            list = when (segment.lowercase()) {
                "sale", "discount" -> list.filter { it.discountPercent != null }
                "new" -> list.filter { !it.created.isBefore(newestDate().minusDays(60)) }
                "promotion", "promo" -> list.filter { promotionsOf(it).isNotEmpty() }
                else -> list
            }
        }
        if (call.q("is_viewed") == "true") {
            val viewed = user?.viewed?.toList().orEmpty().reversed()
            list = list.filter { it.id in viewed }.sortedBy { viewed.indexOf(it.id) }
            if (call.q("sort") == null) return list.toList()
        }
        return sortProducts(list.toList(), call.q("sort"))
    }

    private fun newestDate() = products.maxOf { it.created }

    fun sortProducts(list: List<Product>, sort: String?): List<Product> = when (sort?.lowercase()) {
        "price" -> list.sortedBy { it.price }
        "-price" -> list.sortedByDescending { it.price }
        "name" -> list.sortedBy { it.name }
        "-name" -> list.sortedByDescending { it.name }
        "new", "-created", "-date" -> list.sortedByDescending { it.created }
        "created", "date" -> list.sortedBy { it.created }
        "rating", "-rating" -> list.sortedByDescending { it.rating }
        "discount", "-discount" -> list.sortedByDescending { it.discountPercent ?: 0 }
        null, "", "popular", "-popular", "popularity", "-popularity", "default" -> list.sortedByDescending { it.popularity }
        else -> throw badRequest("invalid_sort", "Unknown sort: $sort", "sort")
    }

    fun productFilters(call: Call, user: User?): List<JsonObject> {
        val list = filterProducts(call, user)
        val sizes = list.flatMap { p -> p.sizes.filter { p.available(it) > 0 } }.groupingBy { it }.eachCount()
        val brands = list.groupingBy { it.brand }.eachCount()
        val colors = list.groupingBy { it.color }.eachCount()
        fun valueFilter(id: String, name: String, counts: Map<String, Int>) = obj(
            "id" to id, "name" to name, "slug" to id, "type" to "MULTIPLE",
            "values" to counts.entries.sortedBy { it.key }.map { obj("id" to "$id:${it.key}", "name" to it.key, "value" to "$id:${it.key}", "count" to it.value) },
        )
        val out = ArrayList<JsonObject>()
        if (list.isNotEmpty()) {
            out += obj("id" to "price", "name" to "Цена", "slug" to "price", "type" to "RANGE",
                "min" to money(list.minOf { it.price }), "max" to money(list.maxOf { it.price }), "values" to emptyList<Any>())
        }
        if (sizes.isNotEmpty()) out += valueFilter("size", "Размер", sizes)
        if (brands.isNotEmpty()) out += valueFilter("brand", "Бренд", brands)
        if (colors.isNotEmpty()) out += valueFilter("color", "Цвет", colors)
        return out
    }

    fun availability(p: Product): List<JsonObject> {
        val keys = if (p.hasSizes) p.sizes else listOf("")
        return keys.map { size ->
            val stock = p.stock[size].orEmpty()
            obj(
                "size" to size.ifEmpty { null },
                "available" to stock.values.sum(),
                "available_for_cart" to stock.values.sum(),
                "pickup_now" to stock.filter { it.value > 0 }.map { (shop, count) -> obj("outlet" to shop, "count" to count) },
                "pickup" to shops.map { s ->
                    val here = stock[s.id] ?: 0
                    obj("outlet" to s.id, "count" to stock.values.sum(),
                        "estimated_delivery" to (if (here > 0) today() else today().plusDays(2)).toString())
                }.filter { stock.values.sum() > 0 },
                "sellers" to productSellers[p.id].orEmpty(),
            )
        }
    }

    fun searchJson(query: String, user: User?): JsonObject {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val cats = categories.filter { c -> words.isNotEmpty() && words.all { it in c.name.lowercase() } }
        val found = products.filter { p ->
            val text = "${p.name} ${p.article} ${p.brand} ${p.color}".lowercase()
            words.isNotEmpty() && words.all { it in text }
        }.sortedByDescending { it.popularity }
        return obj(
            "categories" to cats.map { categoryJson(it, deep = false) },
            "product_count" to found.size,
            "products" to found.take(10).map { productJson(it, user) },
        )
    }

    // ---------------------------------------------------------------- cart

    class Priced(val line: CartLine, val product: Product, val available: Int, val counted: Int) {
        var promoCode: String? = null
        var promoPercent = 0
        var promoDiscount: BigDecimal = BigDecimal.ZERO
        val base: BigDecimal get() = product.price.multiply(BigDecimal(counted))
        val before: BigDecimal get() = (product.oldPrice ?: product.price).multiply(BigDecimal(counted))
    }

    class Quote(
        val lines: List<Priced>,
        val promoResults: List<JsonObject>,
        val appliedPromotions: List<Promotion>,
        val subtotal: BigDecimal,
        val totalBeforeDiscount: BigDecimal,
        val itemsDiscount: BigDecimal,
        val promoDiscount: BigDecimal,
        val bonusDiscount: BigDecimal,
        val total: BigDecimal,
    )

    fun parseLines(items: List<JsonElement>): List<CartLine> {
        val merged = LinkedHashMap<Pair<String, String?>, Int>()
        for (e in items) {
            val o = e.asJsonObject
            val productId = o.reqStr("product")
            val p = product(productId)
            val size = o.str("size")?.takeIf { it.isNotEmpty() }
            val count = o.int("count") ?: 1
            if (count < 0) throw badRequest("invalid_count", "Count can't be negative", "count")
            if (p.hasSizes && size == null) throw badRequest("size_required", "Choose a size of ${p.name}", "size")
            if (size != null && size !in p.stock.keys) throw badRequest("invalid_size", "${p.name} has no size $size", "size")
            val key = productId to size
            merged[key] = (merged[key] ?: 0) + count
        }
        return merged.filter { it.value > 0 }.map { CartLine(it.key.first, it.key.second, it.value) }
    }

    fun quote(lines: List<CartLine>, codes: List<String>, useBonuses: Boolean, user: User?): Quote {
        val priced = lines.map { l ->
            val p = product(l.productId)
            val available = p.available(l.size)
            Priced(l, p, available, minOf(l.count, available))
        }
        val promoResults = ArrayList<JsonObject>()
        val applied = ArrayList<Promotion>()
        for (code in codes.distinctBy { it.lowercase() }) {
            val promo = promotions.firstOrNull { it.promoCode.equals(code, ignoreCase = true) }
            val error: Pair<String, String>? = when {
                promo == null -> "not_found" to "Промокод не найден"
                !isActive(promo) -> "expired" to "Срок действия промокода истёк"
                promo.personal && (user == null || promo.id !in user.registeredPromotions) -> "not_available" to "Промокод недоступен"
                priced.none { it.product.id in promo.products && it.counted > 0 } -> "not_applicable" to "В корзине нет товаров акции"
                else -> null
            }
            if (error == null && promo != null) {
                applied += promo
                for (line in priced) if (line.product.id in promo.products && promo.discountPercent > line.promoPercent) {
                    line.promoCode = promo.promoCode
                    line.promoPercent = promo.discountPercent
                    line.promoDiscount = line.base.multiply(BigDecimal(promo.discountPercent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                }
            }
            promoResults += obj(
                "code" to code,
                "promotion" to promo?.takeIf { error == null }?.let { obj("id" to it.id, "name" to it.name) },
                "error" to error?.let { obj("code" to it.first, "detail" to it.second) },
            )
        }
        val subtotal = priced.fold(BigDecimal.ZERO) { a, l -> a + l.base }
        val before = priced.fold(BigDecimal.ZERO) { a, l -> a + l.before }
        val promoDiscount = priced.fold(BigDecimal.ZERO) { a, l -> a + l.promoDiscount }
        val afterPromo = subtotal - promoDiscount
        val bonusDiscount = if (useBonuses) bonusAvailable(afterPromo, user) else BigDecimal.ZERO
        return Quote(priced, promoResults, applied, subtotal, before, before - subtotal, promoDiscount, bonusDiscount, afterPromo - bonusDiscount)
    }

    /** The bonuses [user] may spend on [afterPromo]: a part of it, at most the balance; the cart offers them before they are used. */
    fun bonusAvailable(afterPromo: BigDecimal, user: User?): BigDecimal = user?.bonusBalance
        ?.min(afterPromo.multiply(BigDecimal(loyalty.int("max_payment_percent") ?: 30)).divide(BigDecimal(100), 0, RoundingMode.DOWN))
        ?: BigDecimal.ZERO

    fun optionTotal(q: Quote, o: PaymentOptionDef): Pair<BigDecimal, BigDecimal> {
        val discount = q.total.multiply(BigDecimal(o.discountPercent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        return q.total - discount + (if (q.lines.isEmpty()) BigDecimal.ZERO else o.deliveryCost) to discount
    }

    fun cartJson(q: Quote, useBonuses: Boolean, user: User?): JsonObject {
        val allAvailable = q.lines.all { it.counted == it.line.count }
        val totalUnits = q.lines.sumOf { it.counted }
        return obj(
            "items" to q.lines.map { l ->
                obj(
                    "id" to "${l.product.id}:${l.line.size ?: ""}",
                    "product" to productJson(l.product, user),
                    "size" to l.line.size, "count" to l.line.count,
                    "available" to l.available, "available_for_cart" to minOf(l.line.count, l.available),
                    "promo_code" to l.promoCode,
                    "promo_discount" to l.promoPercent.takeIf { it > 0 },
                    "promo_price" to l.promoCode?.let { (l.base - l.promoDiscount).toDouble() },
                    "promo_discount_amount" to l.promoCode?.let { l.promoDiscount.toDouble() },
                    "pickup_now" to l.product.stock[l.line.size ?: ""].orEmpty().filter { it.value > 0 }
                        .map { (shop, count) -> obj("outlet" to shop, "count" to count) },
                )
            },
            "items_discount_amount" to money(q.itemsDiscount),
            "promo_discount_amount" to money(q.promoDiscount),
            "bonus_discount_amount" to money(bonusAvailable(q.subtotal - q.promoDiscount, user)),
            "bonus_discount_percent" to (loyalty.int("max_payment_percent") ?: 30),
            "use_bonuses" to useBonuses,
            "total" to money(q.total),
            "total_before_discount" to money(q.totalBeforeDiscount),
            "promo_codes" to q.promoResults,
            // The applied promotions, then the customer's registered personal ones that cover a line, with their code.
            "promotions" to q.appliedPromotions.map { promotionShortJson(it) } + promotions
                .filter { p -> user != null && p.personal && p.id in user.registeredPromotions && isActive(p) && q.lines.any { it.product.id in p.products } }
                .map { p -> promotionShortJson(p).apply { add("promotion_code", obj("code" to p.promoCode, "products" to p.products)) } },
            "pickup_now" to shops.map { s ->
                obj("outlet" to s.id, "count" to q.lines.sumOf { minOf(it.counted, it.product.stock[it.line.size ?: ""]?.get(s.id) ?: 0) })
            }.filter { it.get("count").asInt > 0 },
            "pickup" to shops.map { s ->
                val here = q.lines.all { (it.product.stock[it.line.size ?: ""]?.get(s.id) ?: 0) >= it.counted }
                obj("outlet" to s.id, "count" to totalUnits, "estimated_delivery" to (if (here) today() else today().plusDays(2)).toString())
            }.filter { totalUnits > 0 },
            "delivery_payment_options" to paymentOptions.map { o ->
                val (total, discount) = optionTotal(q, o)
                val error = when {
                    q.lines.isEmpty() -> "Корзина пуста"
                    !allAvailable -> "Часть товаров недоступна"
                    else -> null
                }
                paymentOptionJson(o, total, q.totalBeforeDiscount, discount, error, bonusAvailable(q.subtotal - q.promoDiscount, user))
            },
        )
    }

    fun paymentOptionJson(o: PaymentOptionDef, total: BigDecimal, before: BigDecimal, discount: BigDecimal, error: String?, bonus: BigDecimal = BigDecimal.ZERO) = obj(
        "id" to o.id, "name" to o.name, "description" to o.name,
        "total" to money(total), "total_before_discount" to money(before),
        "discount_percent" to o.discountPercent.takeIf { it > 0 }?.toString(),
        "option_discount_amount" to money(discount), "bonus_discount_amount" to money(bonus),
        "delivery_type" to o.deliveryType, "pay_now" to money(if (o.payNow) total else BigDecimal.ZERO),
        "available" to (error == null), "error" to error,
        "payment_type" to obj("action" to o.action, "type" to o.type), "can_use_bonuses" to true,
    )

    fun cartOwnerKey(call: Call): String? = call.header("X-QA-Client-Id")

    fun storedCart(call: Call): Triple<List<CartLine>, List<String>, Boolean> {
        val user = call.user
        if (user != null) return Triple(user.cart, user.cartPromoCodes, user.cartUseBonuses)
        return Triple(cartOwnerKey(call)?.let { anonymousCarts[it] }.orEmpty(), emptyList(), false)
    }

    fun postCart(call: Call): JsonObject {
        val body = call.obj()
        val lines = parseLines(body.list("items"))
        val codes = body.list("promo_codes").mapNotNull { it.asJsonObject.str("code")?.trim()?.takeIf(String::isNotEmpty) }
        val useBonuses = body.bool("use_bonuses")
        val user = call.user
        val q = quote(lines, codes, useBonuses, user)
        if (body.bool("save")) {
            if (user != null) {
                user.cart = lines
                user.cartPromoCodes = q.promoResults.filter { !it.has("error") }.map { it.get("code").asString }
                user.cartUseBonuses = useBonuses
            } else cartOwnerKey(call)?.let { anonymousCarts[it] = lines }
        }
        return obj("cart" to cartJson(q, useBonuses, user))
    }

    fun getCart(call: Call): JsonObject {
        val (lines, codes, useBonuses) = storedCart(call)
        return cartJson(quote(lines, codes, useBonuses, call.user), useBonuses, call.user)
    }

    fun deliveryOption(call: Call): JsonObject {
        val body = call.obj()
        val lines = parseLines(body.list("items"))
        if (lines.isEmpty()) throw badRequest("empty", "No items", "items")
        val q = quote(lines, emptyList(), false, call.user)
        val ppId = body.str("pickup_point")
        return if (ppId != null) {
            val pp = pickupPoints.firstOrNull { it.id == ppId } ?: throw notFound("Pickup point $ppId")
            obj("delivery_date" to today().plusDays(pp.deliveryDays.toLong()).atStartOfDay().toString(), "delivery_cost" to pp.deliveryCost.toDouble(),
                "total" to money(q.total + pp.deliveryCost))
        } else {
            val query = body.reqStr("query")
            val address = findAddresses(query).firstOrNull() ?: throw badRequest("address_not_found", "Address not found", "query")
            val courier = paymentOptions.firstOrNull { it.deliveryType.equals("DELIVERY", true) }
            val cost = courier?.deliveryCost ?: BigDecimal.ZERO
            obj("delivery_date" to today().plusDays(1).atStartOfDay().toString(), "delivery_cost" to cost.toDouble(),
                "address" to address.str("value"), "total" to money(q.total + cost))
        }
    }

    // ---------------------------------------------------------------- orders and payments

    fun createOrder(call: Call): Order {
        val user = call.requireUser()
        val body = call.obj()
        val optionId = body.reqStr("delivery_payment_option")
        val option = paymentOptions.firstOrNull { it.id == optionId } ?: throw badRequest("invalid", "Unknown payment option", "delivery_payment_option")
        val fromCart = !body.has("products") || body.get("products").isJsonNull
        val lines = if (fromCart) user.cart else parseLines(body.list("products"))
        if (lines.isEmpty()) throw badRequest("empty_cart", "There is nothing to order", "products")
        val codes = if (body.has("promo_codes") && !body.get("promo_codes").isJsonNull)
            body.list("promo_codes").mapNotNull { it.asJsonObject.str("code") } else if (fromCart) user.cartPromoCodes else emptyList()
        val q = quote(lines, codes, body.bool("use_bonuses"), user)
        q.lines.firstOrNull { it.counted < it.line.count }?.let {
            throw badRequest("not_available", "${it.product.name} is not available in that amount", "products")
        }
        val outletId = body.str("outlet")
        val pickupPointId = body.str("pickup_point")
        val address = body.str("address")
        val deliveryType: String
        when {
            option.deliveryType.equals("PICKUP", true) -> {
                if (pickupPointId != null) {
                    if (pickupPoints.none { it.id == pickupPointId }) throw badRequest("invalid", "Unknown pickup point", "pickup_point")
                    deliveryType = "pickup"
                } else {
                    val shop = shop(outletId ?: throw badRequest("required", "Choose a shop", "outlet"))
                    val here = q.lines.all { (it.product.stock[it.line.size ?: ""]?.get(shop.id) ?: 0) >= it.counted }
                    deliveryType = if (here) "pickup_now" else "pickup"
                }
            }
            else -> {
                if (address.isNullOrBlank()) throw badRequest("required", "Enter a delivery address", "address")
                deliveryType = "delivery"
            }
        }
        body.str("employee")?.let { code ->
            if (employees.none { it.str("username") == code || it.str("id") == code }) throw badRequest("invalid", "Unknown assistant code", "employee")
        }
        // Take the goods out of stock, nearest shop first.
        for (l in q.lines) {
            var left = l.counted
            val stock = l.product.stock.getValue(l.line.size ?: "")
            val order = listOfNotNull(outletId) + stock.keys.filter { it != outletId }
            for (shopId in order) {
                val take = minOf(left, stock[shopId] ?: 0)
                if (take > 0) { stock[shopId] = stock.getValue(shopId) - take; left -= take }
            }
        }
        if (q.bonusDiscount.signum() > 0) {
            user.bonusBalance -= q.bonusDiscount
            user.bonusHistory += BonusEntry(newId(), q.bonusDiscount.negate(), "charge", "Оплата заказа", nowIso())
        }
        val (total, _) = optionTotal(q, option)
        orderSeq++
        val number = "D-%06d".format(orderSeq)
        val order = Order(
            newId(), number, user.id, nowIso(), "new", deliveryType, outletId, pickupPointId, address,
            body.get("address_details")?.takeUnless { it.isJsonNull }, q.lines.mapIndexed { i, l ->
                OrderItem(newId(), l.product.id, l.line.size, l.counted,
                    (l.base - l.promoDiscount).divide(BigDecimal(l.counted), 2, RoundingMode.HALF_UP), i + 1)
            }, option, total, q.bonusDiscount, body.str("recipient_name"), body.str("recipient_phone") ?: user.phone,
            body.str("recipient_email") ?: user.email,
            Instant.ofEpochMilli(now()).plusSeconds(3 * 86400).atOffset(ZoneOffset.UTC).toString(),
            (100000 + random.nextInt(900000)).toString(),
        )
        orders[order.id] = order
        if (fromCart) {
            user.cart = emptyList(); user.cartPromoCodes = emptyList(); user.cartUseBonuses = false
        } else {
            val ordered = q.lines.map { it.line.productId to it.line.size }.toSet()
            user.cart = user.cart.filter { (it.productId to it.size) !in ordered }
        }
        return order
    }

    fun userOrder(user: User, id: String): Order =
        orders[id]?.takeIf { it.userId == user.id } ?: throw notFound("Order $id")

    fun orderActions(o: Order): List<String> = buildList {
        if (o.state in setOf("new", "collecting", "collected", "ready") && o.leftToPay.signum() > 0) add("PAY")
        // An order paid on receipt (to the courier or at the shop) still has its whole total to pay until it is handed
        // over; it lists no way to pay now, so the checkout's payment screen opens without ordering it again.
        if (o.state in setOf("new", "collecting", "collected", "ready") && !o.option.payNow && o.total.signum() > 0) add("PAY")
        if (o.state in setOf("new", "collecting")) add("CANCEL")
        if (o.deliveryType != "delivery" && o.state in setOf("new", "ready") && !o.prolonged) add("PROLONG")
        if (o.deliveryType == "delivery" && o.state in setOf("new", "collecting")) add("CHANGE_ADDRESS")
        if (o.state in setOf("new", "collecting")) add("CHANGE_RECIPIENT")
    }

    fun orderJson(o: Order, user: User?): JsonObject = obj(
        "id" to o.id, "number" to o.number, "created" to o.created, "state" to o.state,
        "delivery_type" to o.deliveryType,
        "delivery_type_display" to when (o.deliveryType) { "delivery" -> "Курьер"; "pickup_now" -> "Забрать сегодня"; else -> "Самовывоз" },
        "outlet" to o.outletId?.let { shopJson(shop(it)) },
        "pickup_point" to o.pickupPointId?.let { id -> pickupPoints.firstOrNull { it.id == id }?.let { pickupPointJson(it) } },
        "items" to o.items.map { orderItemJson(o, it, user) },
        "address" to o.address, "address_details" to o.addressDetails,
        "recipient_name" to o.recipientName, "recipient_phone" to o.recipientPhone, "recipient_email" to o.recipientEmail,
        "total" to money(o.total),
        "bonuses_used" to money(o.bonusesUsed),
        // An order paid online has no payment type until it is paid.
        "payment_type" to if (o.leftToPay.signum() > 0) null else if (o.option.type.equals("CASH", true)) "cash" else "card",
        "pay_now" to money(if (o.option.payNow) o.total else BigDecimal.ZERO),
        "already_paid_amount" to money(o.paid),
        "left_to_pay_amount" to money(o.leftToPay),
        "is_paid" to (o.option.payNow && o.leftToPay.signum() == 0),
        "actions" to orderActions(o),
        "available_payment_options" to if (o.leftToPay.signum() > 0)
            listOf(paymentOptionJson(o.option, o.total, o.total, BigDecimal.ZERO, null)) else emptyList(),
        "expires_at" to o.expiresAt,
        "deliver_code_raw" to o.issuingCode,
        "deliver_code" to o.issuingCode.chunked(3).joinToString(" "),
        "deliver_qr_code" to o.issuingCode,
        "prolong_action_label" to if (o.prolonged) null else "Продлить хранение на 2 дня",
    )

    fun orderItemJson(o: Order, i: OrderItem, user: User?) = obj(
        "id" to i.id, "size" to i.size, "product" to productJson(product(i.productId), user), "price" to money(i.price),
        "count" to i.count, "state" to i.state, "position" to i.position, "order_number" to o.number,
        "actions" to if (o.state == "done" && i.state == "done") listOf("RETURN", "REVIEW") else emptyList(),
    )

    fun cancelOrder(user: User, id: String): Order {
        val o = userOrder(user, id)
        if ("CANCEL" !in orderActions(o)) throw badRequest("not_allowed", "The order can't be canceled now", "state")
        o.state = "canceled"
        o.items.forEach { it.state = "canceled" }
        for (i in o.items) {
            val stock = product(i.productId).stock.getValue(i.size ?: "")
            val shopId = o.outletId ?: stock.keys.first()
            stock[shopId] = (stock[shopId] ?: 0) + i.count
        }
        if (o.bonusesUsed.signum() > 0) {
            user.bonusBalance += o.bonusesUsed
            user.bonusHistory += BonusEntry(newId(), o.bonusesUsed, "refund", "Возврат бонусов за заказ ${o.number}", nowIso())
        }
        payments.values.filter { it.orderId == o.id && it.status == "succeeded" }.forEach { it.status = "refunded" }
        return o
    }

    fun prolongOrder(user: User, id: String): Order {
        val o = userOrder(user, id)
        if ("PROLONG" !in orderActions(o)) throw badRequest("not_allowed", "The order can't be prolonged", "state")
        o.prolonged = true
        o.expiresAt = java.time.OffsetDateTime.parse(o.expiresAt).plusDays(2).toString()
        return o
    }

    /** Moves an order and its items to [state] (a test hook; "done" also accrues bonuses). */
    fun setOrderState(orderId: String, state: String) {
        val o = orders[orderId] ?: throw notFound("Order $orderId")
        o.state = state
        o.items.forEach { if (it.state != "canceled") it.state = state }
        if (state == "done") {
            val percent = loyalty.int("percent") ?: 0
            val accrual = o.total.multiply(BigDecimal(percent)).divide(BigDecimal(100), 0, RoundingMode.DOWN)
            if (accrual.signum() > 0) users[o.userId]?.let { u ->
                u.bonusBalance += accrual
                u.bonusHistory += BonusEntry(newId(), accrual, "accrual", "Бонусы за заказ ${o.number}", nowIso())
            }
        }
    }

    fun checkout(user: User, orderId: String, body: JsonObject, baseUrl: String): JsonObject {
        val o = userOrder(user, orderId)
        val optionId = body.reqStr("payment_option")
        if (optionId != o.option.id) throw badRequest("invalid", "This payment option is not available for the order", "payment_option")
        if (o.state == "canceled") throw badRequest("canceled", "The order is canceled")
        if (o.leftToPay.signum() == 0) throw badRequest("already_paid", "Nothing to pay")
        val payment = Payment(newId(), o.id, o.leftToPay, optionId, body.str("return_url"))
        payments[payment.id] = payment
        val url = "${baseUrl}payments/${payment.id}/"
        return obj(
            "id" to payment.id, "confirmation_url" to url,
            "confirmation" to obj("api_key" to "test-${payment.id.take(8)}", "sbolBankInvoiceId" to payment.id, "merchant_login" to "dalvoza"),
            "amount" to money(payment.amount), "status" to payment.status,
        )
    }

    fun paymentJson(p: Payment) = obj(
        "id" to p.id, "order" to p.orderId, "amount" to money(p.amount), "status" to p.status,
        "paid" to (p.status == "succeeded"), "payment_option" to p.optionId, "return_url" to p.returnUrl,
    )

    /** Marks a payment (by payment id, or the newest pending one of an order id) paid: the only way an order becomes paid. */
    fun markPaid(id: String): Payment {
        val p = payments[id] ?: payments.values.lastOrNull { it.orderId == id && it.status == "pending" }
            ?: throw notFound("Payment $id")
        if (p.status != "succeeded") {
            p.status = "succeeded"
            orders[p.orderId]?.let { it.paid = it.paid + p.amount }
        }
        return p
    }

    fun deliveriesOf(o: Order): List<JsonObject> = if (o.deliveryType != "delivery") emptyList() else listOf(
        obj(
            "id" to "${o.id}-d1", "state" to if (o.deliveryConfirmed) "DONE" else when (o.state) {
                "canceled" -> "CANCELED"; "done" -> "DELIVERED"; else -> "NEW"
            },
            "state_display" to obj("color" to if (o.state == "canceled") "#B00020" else "#2E7D32", "label" to o.state),
            "order_items" to o.items.map { orderItemJson(o, it, null) },
            "delivery_method" to "courier", "deliver_code" to o.issuingCode, "invoice_number" to o.number,
            "delivery_address" to obj("address" to o.address),
            "delivery_date" to java.time.OffsetDateTime.parse(o.created).plusDays(1).toString(),
            "actions" to if (o.state == "done" && !o.deliveryConfirmed) listOf("CONFIRM") else emptyList(),
        )
    )

    // ---------------------------------------------------------------- shops, pickup points, addresses

    fun shopJson(s: Shop) = obj(
        "id" to s.id, "name" to s.name, "title" to s.name, "address" to s.address, "ext_id" to s.id,
        "latitude" to s.latitude, "longitude" to s.longitude, "phone" to s.phone, "region" to s.region,
        "working_time" to s.workingTime, "mall" to s.mall, "state" to "ACTIVE",
        "metro" to s.metro.map { obj("name" to it) }, "images" to emptyList<Any>(), "activities" to s.activities,
        "images" to shopImages[s.id]?.map { obj("url" to it.str("url"), "caption" to it.str("caption"), "scaled_images" to listOf(obj("url" to it.str("url"), "scale" to 640))) },
        "location" to "${s.address}. Вход с улицы.", "share_text" to "${s.name}: ${s.address}",
        // Promotions run at every shop (see promotionJson's outlets): the active ones.
        "promotions" to promotions.filter { isActive(it) }.map { promotionShortJson(it) },
    )

    fun pickupPointJson(p: PickupPoint) = obj(
        "id" to p.id, "ext_id" to p.extId, "name" to p.name, "address" to p.address, "latitude" to p.latitude,
        "longitude" to p.longitude, "location" to p.address, "working_time" to p.workingTime,
        "cash_on_delivery" to p.cashOnDelivery, "images" to emptyList<Any>(), "metro" to emptyList<Any>(), "type" to p.type,
    )

    fun findAddresses(query: String): List<JsonObject> {
        val words = query.lowercase().replace(",", " ").split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return addresses.filter { a -> val v = a.reqStr("value").lowercase(); words.all { it in v } }
    }

    fun nearestAddress(lat: Double, lon: Double): JsonObject? =
        addresses.minByOrNull { a -> sq(a.get("latitude").asDouble - lat) + sq(a.get("longitude").asDouble - lon) }

    private fun sq(x: Double) = x * x

    // ---------------------------------------------------------------- promotions

    fun promotionShortJson(p: Promotion) = obj("id" to p.id, "name" to p.name, "title" to p.name, "description" to p.description, "type" to "PERCENT", "discount_percent" to p.discountPercent, "label" to "-${p.discountPercent}%", "images" to listOf(promotionImage(p)))

    fun promotionJson(p: Promotion, user: User?): JsonObject {
        val code = p.promoCode?.takeIf { !p.personal || (user != null && p.id in user.registeredPromotions) }
        return obj(
            "id" to p.id, "name" to p.name, "title" to p.name, "description" to p.description, "slug" to p.id,
            "type" to "PERCENT", "label" to "-${p.discountPercent}%", "terms" to p.description,
            "active_since" to p.activeSince, "active_until" to p.activeUntil,
            "discount_percent" to p.discountPercent, "is_personal" to p.personal, "products" to p.products,
            "products_count" to p.products.size, "outlets" to shops.map { it.id }, "images" to listOf(promotionImage(p)),
            "has_promocodes" to (p.promoCode != null), "share_text" to "${p.name}: ${p.description}",
            "promo_code" to code, "promotion_code" to code?.let { obj("code" to it, "id" to p.id) },
            "is_registered" to (user != null && p.id in user.registeredPromotions),
        )
    }

    /** A promotion's picture under the stand-in's media path, with one scaled copy (no file is served there). */
    fun promotionImage(p: Promotion): JsonObject {
        val url = "media/promotions/${p.id}.png"
        return obj("url" to url, "caption" to p.name, "scaled_images" to listOf(obj("url" to url, "scale" to 640)))
    }

    /** A product's picture under the stand-in's media path, with one scaled copy (no file is served there). */
    fun productImage(p: Product): JsonObject {
        val url = "media/products/${p.id}.png"
        return obj("url" to url, "caption" to p.name, "scaled_images" to listOf(obj("url" to url, "scale" to 640)))
    }

    fun promoCodeJson(p: Promotion) = obj(
        "id" to p.id, "code" to p.promoCode, "promotion" to promotionShortJson(p), "name" to p.name,
        "description" to p.description, "discount_percent" to p.discountPercent,
        "state" to promoCodeState(p), "start_date" to p.activeSince, "end_date" to p.activeUntil,
    )

    /** ACTIVE, UPCOMING before activeSince, EXPIRED after activeUntil (by the shifted clock). */
    fun promoCodeState(p: Promotion): String = when {
        p.activeSince != null && LocalDate.parse(p.activeSince).isAfter(today()) -> "UPCOMING"
        p.activeUntil != null && LocalDate.parse(p.activeUntil).isBefore(today()) -> "EXPIRED"
        else -> "ACTIVE"
    }

    fun visiblePromoCodes(user: User?): List<Promotion> =
        promotions.filter { it.promoCode != null && (!it.personal || (user != null && it.id in user.registeredPromotions)) }

    // ---------------------------------------------------------------- profile and the rest

    fun profileJson(u: User) = obj(
        "id" to u.id, "gender" to u.gender, "first_name" to u.firstName, "middle_name" to u.middleName,
        "last_name" to u.lastName, "phone" to u.phone, "email" to u.email, "pending_mail" to u.pendingEmail,
        "birthday" to u.birthday, "balance" to money(u.bonusBalance), "balance_updated" to nowIso(),
        "products" to u.starred.toList(), "type" to "RETAIL", "state" to "ACTIVE",
        "level" to loyalty.getAsJsonObject("level"),
    )

    fun updateProfile(u: User, body: JsonObject) {
        body.str("gender")?.let {
            if (it.uppercase() !in setOf("MALE", "FEMALE", "UNKNOWN")) throw badRequest("invalid", "Unknown gender", "gender")
            u.gender = it.uppercase()
        }
        body.str("birthday")?.let {
            try {
                if (LocalDate.parse(it).isAfter(today())) throw badRequest("invalid", "Birthday is in the future", "birthday")
            } catch (e: DateTimeParseException) {
                throw badRequest("invalid", "Use the YYYY-MM-DD format", "birthday")
            }
            u.birthday = it
        }
        if (body.has("first_name")) u.firstName = body.str("first_name")
        if (body.has("middle_name")) u.middleName = body.str("middle_name")
        if (body.has("last_name")) u.lastName = body.str("last_name")
    }

    fun changeEmail(u: User, email: String): JsonObject {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw badRequest("invalid", "Enter a valid email", "email")
        u.pendingEmail = email
        return obj("email" to email)
    }

    fun balanceJson(u: User): JsonObject {
        val upcoming = upcoming(u)
        return obj(
            "balance" to money(u.bonusBalance), "available" to money(u.bonusBalance), "pending" to "0.00",
            "level" to loyalty.getAsJsonObject("level"), "percent" to (loyalty.int("percent") ?: 0),
            "burn_amount" to upcoming?.let { money(it.first) }, "burn_date" to upcoming?.second,
            "balance_updated" to nowIso(), "cards" to listOf(bonusCardJson(u)),
        )
    }

    /** Welcome bonuses burn 90 days after they were given. */
    fun upcoming(u: User): Pair<BigDecimal, String>? {
        val welcome = u.bonusHistory.firstOrNull { it.type == "accrual" } ?: return null
        val burn = welcome.amount.min(u.bonusBalance)
        if (burn.signum() <= 0) return null
        return burn to java.time.OffsetDateTime.parse(welcome.date).plusDays(90).toLocalDate().toString()
    }

    fun bonusJson(b: BonusEntry) = obj("id" to b.id, "amount" to money(b.amount), "type" to b.type, "description" to b.description, "date" to b.date, "created" to b.date,
        "name" to b.description, "status" to when (b.type) { "charge" -> "WRITE_OFF"; "burn" -> "BURNOUT"; else -> "CHARGE" })

    fun reclamationJson(r: Reclamation, baseUrl: String): JsonObject {
        val o = orders.getValue(r.orderId)
        val item = o.items.first { it.id == r.itemId }
        val reasons = reclamationTypes.flatMap { it.list("reasons") }.map { it.asJsonObject }
        return obj(
            "id" to r.id, "number" to r.number, "comment" to r.comment, "refund_type" to r.refundType,
            "applicant_phone" to r.applicantPhone, "applicant_email" to r.applicantEmail, "applicant_name" to r.applicantName,
            "reasons" to r.reasonIds.map { id -> obj("id" to id, "name" to (reasons.firstOrNull { it.str("id") == id }?.str("name") ?: id)) },
            "state" to r.state,
            "allowed_actions" to if (r.state == "new") listOf("CANCEL") else emptyList(),
            "actions" to emptyList<Any>(),
            "item" to obj(
                "order_number" to o.number, "order" to obj("id" to o.id, "number" to o.number),
                "id" to item.id, "product" to productJson(product(item.productId)), "size" to item.size,
                "state" to item.state, "date" to o.created, "count" to item.count, "delivery_type" to o.deliveryType,
                "data" to item.size?.let { obj("size" to it) },
                "outlet" to (o.outletId?.let { shopJson(shop(it)) } ?: JsonNull.INSTANCE),
            ),
            "images" to r.imageIds.map { obj("id" to it, "image" to baseUrl + "media-upload/$it/${mediaFiles[it]}") },
            "refund_data" to r.refundData,
            "claim" to obj("file" to baseUrl + "media/reclamations/${r.id}/claim.pdf"),
            "reclamation_type" to r.typeId,
        )
    }

    fun createReclamation(u: User, body: JsonObject): Reclamation {
        val itemId = body.reqStr("item")
        val order = orders.values.firstOrNull { o -> o.userId == u.id && o.items.any { it.id == itemId } }
            ?: throw badRequest("invalid", "Unknown order item", "item")
        if (order.state != "done") throw badRequest("not_allowed", "Only received goods can be returned", "item")
        if (reclamations.values.any { it.itemId == itemId && it.state != "canceled" }) throw badRequest("exists", "A claim for this item already exists", "item")
        val type = body.reqStr("reclamation_type")
        val typeObj = reclamationTypes.firstOrNull { it.str("id") == type } ?: throw badRequest("invalid", "Unknown claim type", "reclamation_type")
        val reasonIds = body.list("reasons").map { it.asString }
        val known = typeObj.list("reasons").map { it.asJsonObject.reqStr("id") }
        if (reasonIds.isEmpty()) throw badRequest("required", "Choose a reason", "reasons")
        reasonIds.firstOrNull { it !in known }?.let { throw badRequest("invalid", "Unknown reason $it", "reasons") }
        body.list("images").firstOrNull { it.asString !in uploads }?.let { throw badRequest("invalid", "Unknown image ${it.asString}", "images") }
        val refundType = body.reqStr("refund_type")
        if (refundType !in refundTypes()) throw badRequest("invalid", "Unknown refund type", "refund_type")
        reclamationSeq++
        val r = Reclamation(
            newId(), "R-%05d".format(reclamationSeq), u.id, order.id, itemId, type, reasonIds, body.reqStr("applicant_name"),
            body.str("applicant_phone") ?: u.phone, body.str("applicant_email") ?: u.email.orEmpty(), refundType,
            body.get("refund_data")?.takeUnless { it.isJsonNull }, body.list("images").map { it.asString }, body.str("comment"),
        )
        reclamations[r.id] = r
        return r
    }

    fun refundTypes() = listOf("payment", "transfer")

    /** The claim's application: a one-page PDF of its number, item, reasons and refund type. */
    fun claimPdf(r: Reclamation): String {
        val line = "Claim ${r.number} item ${r.itemId} reasons ${r.reasonIds.joinToString(",")} refund ${r.refundType}"
        val content = "BT /F1 12 Tf 40 800 Td ($line) Tj ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n").append(offsets.joinToString("") { "%010d 00000 n \n".format(it) })
        return pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString()
    }

    // ---------------------------------------------------------------- bonus card, subscriptions

    /** The customer's one bonus card: its number is made from the phone's digits. */
    fun bonusCardJson(u: User) = obj(
        "id" to "card-${u.id}", "number" to "2" + u.phone.filter(Char::isDigit).takeLast(11).padStart(12, '0'),
        "issued" to (u.bonusHistory.firstOrNull()?.date ?: nowIso()),
    )

    private val subscriptionTypes = setOf("providers", "products", "categories")

    private fun subscriptionType(type: String): String =
        type.lowercase().takeIf { it in subscriptionTypes } ?: throw badRequest("invalid", "Unknown subscription type", "type")

    /** The name of a followed id: a provider is a brand, the others a product or a category of the seed. */
    private fun subscriptionName(type: String, id: String): String? = when (type) {
        "providers" -> products.firstOrNull { it.brand == id }?.brand
        "products" -> products.firstOrNull { it.id == id }?.name
        else -> categories.firstOrNull { it.id == id }?.name
    }

    fun subscriptionsJson(u: User, type: String): List<JsonObject> {
        val t = subscriptionType(type)
        return u.subscriptions[t].orEmpty().map { id -> obj("id" to id, "name" to subscriptionName(t, id), "type" to t) }
            .sortedBy { it.str("name") }
    }

    fun subscribe(u: User, type: String, id: String): JsonObject {
        val t = subscriptionType(type)
        val name = subscriptionName(t, id) ?: throw badRequest("invalid", "Nothing to follow under $id", "id")
        u.subscriptions.getOrPut(t) { LinkedHashSet() } += id
        return obj("id" to id, "name" to name, "type" to t)
    }

    fun unsubscribe(u: User, type: String, id: String) {
        if (u.subscriptions[subscriptionType(type)]?.remove(id) != true) throw notFound("Subscription $id")
    }

    fun unsubscribeAll(u: User, type: String) {
        u.subscriptions.remove(subscriptionType(type))
    }

    fun notificationsJson(u: User) = obj("marketing" to u.marketingConsent, "order_sms" to u.orderSmsConsent)

    fun updateNotifications(u: User, body: JsonObject) {
        if (body.has("marketing") && !body.get("marketing").isJsonNull) u.marketingConsent = body.bool("marketing")
        if (body.has("order_sms") && !body.get("order_sms").isJsonNull) u.orderSmsConsent = body.bool("order_sms")
    }
}
