// Stand-in for the shop's backend HTTP API (no server exists here): seed catalogue and per-customer state of the local server.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate

class Category(val id: String, val name: String, val slug: String, val parent: String?)

class Product(
    val id: String,
    val article: String,
    val name: String,
    val category: String,
    val brand: String,
    val color: String,
    val price: BigDecimal,
    val oldPrice: BigDecimal?,
    val rating: Double,
    val reviews: Int,
    val created: LocalDate,
    val popularity: Int,
    /** size -> (shop id -> count); a product without sizes keeps its stock under the key "". */
    val stock: LinkedHashMap<String, LinkedHashMap<String, Int>>,
) {
    val hasSizes get() = stock.keys.any { it.isNotEmpty() }
    val sizes get() = stock.keys.filter { it.isNotEmpty() }
    fun available(size: String?): Int = stock[size ?: ""]?.values?.sum() ?: 0
    fun totalAvailable(): Int = stock.values.sumOf { it.values.sum() }
    val discountPercent: Int?
        get() = oldPrice?.takeIf { it > price }?.let {
            it.subtract(price).multiply(BigDecimal(100)).divide(it, 0, java.math.RoundingMode.HALF_UP).toInt()
        }
    val description get() = "$name $brand, цвет: $color. Артикул $article."
}

class Shop(
    val id: String, val name: String, val address: String, val region: String,
    val latitude: Double, val longitude: Double, val phone: String?, val workingTime: String,
    val mall: String?, val metro: List<String>,
    /** The services the shop offers, as the seed gives them: {"id", "name"}. */
    val activities: List<JsonObject> = emptyList(),
)

class PickupPoint(
    val id: String, val extId: String, val name: String, val address: String, val latitude: Double,
    val longitude: Double, val workingTime: String, val cashOnDelivery: Boolean, val type: String,
    val deliveryCost: BigDecimal, val deliveryDays: Int,
)

class PaymentOptionDef(
    val id: String, val name: String, val deliveryType: String, val action: String, val type: String,
    val discountPercent: Int, val payNow: Boolean, val deliveryCost: BigDecimal,
)

class Promotion(
    val id: String, val name: String, val description: String, val products: List<String>,
    val promoCode: String?, val discountPercent: Int, val personal: Boolean, val activeSince: String?, val activeUntil: String?,
)

class User(val id: String, val phone: String) {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var gender: String = "UNKNOWN"
    var birthday: String? = null
    var email: String? = null
    var pendingEmail: String? = null
    val starred = LinkedHashSet<String>()
    val viewed = LinkedHashSet<String>()
    var cart: List<CartLine> = emptyList()
    var cartPromoCodes: List<String> = emptyList()
    var cartUseBonuses = false
    var bonusBalance = BigDecimal.ZERO
    val bonusHistory = ArrayList<BonusEntry>()
    val registeredPromotions = LinkedHashSet<String>()
    val favoriteLists = ArrayList<FavoriteList>()
    val importantDates = ArrayList<ImportantDate>()
    val oauth = HashMap<String, String>()
    /** Followed ids by subscription type ("providers", "products", "categories"). */
    val subscriptions = HashMap<String, LinkedHashSet<String>>()
    var marketingConsent = false
    var orderSmsConsent = true
}

data class CartLine(val productId: String, val size: String?, val count: Int)

class BonusEntry(val id: String, val amount: BigDecimal, val type: String, val description: String, val date: String)

class FavoriteList(val id: String, var name: String, val products: LinkedHashSet<String> = LinkedHashSet(), val created: String)

class ImportantDate(val id: String, val date: String, val typeId: String, val name: String)

class OrderItem(val id: String, val productId: String, val size: String?, val count: Int, val price: BigDecimal, val position: Int, var state: String = "new")

class Order(
    val id: String,
    val number: String,
    val userId: String,
    val created: String,
    var state: String,
    val deliveryType: String,
    val outletId: String?,
    val pickupPointId: String?,
    val address: String?,
    val addressDetails: JsonElement?,
    val items: List<OrderItem>,
    val option: PaymentOptionDef,
    val total: BigDecimal,
    val bonusesUsed: BigDecimal,
    val recipientName: String?,
    val recipientPhone: String?,
    val recipientEmail: String?,
    var expiresAt: String,
    val issuingCode: String,
) {
    var paid: BigDecimal = BigDecimal.ZERO
    var prolonged = false
    var deliveryConfirmed = false
    val leftToPay: BigDecimal get() = if (option.payNow) total.subtract(paid).max(BigDecimal.ZERO) else BigDecimal.ZERO
}

class Payment(val id: String, val orderId: String, val amount: BigDecimal, val optionId: String, val returnUrl: String?) {
    var status = "pending"
}

class Reclamation(
    val id: String, val number: String, val userId: String, val orderId: String, val itemId: String,
    val typeId: String, val reasonIds: List<String>, val applicantName: String, val applicantPhone: String,
    val applicantEmail: String, val refundType: String, val refundData: JsonElement?, val imageIds: List<String>,
    val comment: String?, var state: String = "new",
)

class SentCode(val phone: String, val code: String, val method: String, val sentAtMillis: Long) {
    var attempts = 0
    var used = false
}

class Session(val token: String, val userId: String, var expiresAtMillis: Long)

/** The seed file, read once at start; the server copies what it changes. */
class Seed(val root: JsonObject) {
    fun array(name: String): List<JsonObject> = root.list(name).map { it.asJsonObject }
    fun section(name: String): JsonObject = root.getAsJsonObject(name) ?: JsonObject()

    companion object {
        /** The seed path: system property `backend.seed`, else stubs/backend/seed.json under the working directory. */
        fun defaultFile(): File = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")

        fun read(file: File): Seed {
            if (!file.isFile) throw IllegalArgumentException("Backend seed file not found: ${file.absolutePath}")
            return Seed(JsonParser.parseString(file.readText()).asJsonObject)
        }
    }
}
