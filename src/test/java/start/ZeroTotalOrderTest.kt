package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import backend.Seed
import com.google.gson.JsonParser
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
        val session = CheckoutSteps.namedSession(server!!, phone, "Павел", "Кузнецов")
        val app = CheckoutSteps.cartWithAProduct()
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code))
        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("FREE100"))
        app.settle()
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code_apply_button_text))

        CheckoutSteps.pickShop(app)
        CheckoutSteps.placeOrder(app, "Самовывоз, оплата онлайн")
        app.settle()

        val order = session.call("api/v2/orders/${server!!.orderIds(phone).single()}")
        assertEquals(0.0, order.get("total").asDouble, 0.0)
        assertTrue("fragments: ${app.fragments()}", app.fragments().none { it is PaymentFragment })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(order.get("number").asString) })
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
