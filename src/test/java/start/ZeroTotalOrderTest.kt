package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core.CoreComponent
import backend.BackendServer
import backend.Seed
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import java.io.File

/**
 * A zero total: the shop runs a promo code that takes the whole price off (a seed with one more promotion, FREE100,
 * 100% off p1). A signed-in user applies it to the cart and orders pickup paid online: the order costs nothing, so no
 * payment screen opens; the stand-in holds the order with a zero total and the order's details are shown.
 */
@RunWith(RobolectricTestRunner::class)
class ZeroTotalOrderTest {

    @Test
    fun orderCoveredByAPromoCodeNeedsNoPayment() {
        val phone = "+79990007768"
        named(StandInSession(server!!, phone), "Павел", "Кузнецов")
        val session = StandInSession(server!!, phone)
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code))
        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("FREE100"))
        app.settle()
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code_apply_button_text))

        app.tap("Place order")
        app.tap("Select a shop")
        app.tap("Permissions deny permission positive button")
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val address = "Москва, ул. Земляной Вал, 33"
        app.tap(address)
        app.tap(address)
        app.tap("Самовывоз, оплата онлайн")
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })
        app.settle()

        val order = session.call("api/v2/orders/${server!!.orderIds(phone).single()}")
        assertEquals(0.0, order.get("total").asDouble, 0.0)
        assertTrue("fragments: ${app.fragments()}", app.fragments().none { it is PaymentFragment })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(order.get("number").asString) })
    }

    /** Gives the user a name on the stand-in, as the profile screen saves it. */
    private fun named(session: StandInSession, first: String, last: String) {
        val request = Request.Builder().url(server!!.url + "api/customers/user")
            .header("Authorization", "Token ${session.token}")
            .patch("""{"first_name":"$first","last_name":"$last"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    companion object {
        private var server: BackendServer? = null

        /** The stand-in over the default seed plus a public promotion whose code takes 100% off p1. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val seed = JsonParser.parseString(Seed.defaultFile().readText()).asJsonObject
            seed.getAsJsonArray("promotions").add(JsonParser.parseString("""{"id":"pr100","name":"Подарок","description":"Туфли в подарок",
                "products":["p1"],"promo_code":"FREE100","discount_percent":100,"personal":false,
                "active_since":"2026-09-01","active_until":"2030-12-31"}"""))
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            server = BackendServer.start(0, file).also { System.setProperty("dalvoza.server.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            System.clearProperty("dalvoza.server.url")
        }
    }
}
