package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.CoreComponent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun pickupAtShopPayOnReceiptCreatesOrder() {
        val phone = "+79990007711"
        named(StandInSession(StandInServer.server, phone), "Анна")
        val session = StandInSession(StandInServer.server, phone)     // signed in again: the saved user has the name
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("Select a shop")
        println("shops0: ${app.shown()}")
        app.tap("Permissions deny permission positive button")
        println("shops1: ${app.shown()}")
        // The shops screen's map/list switch (its icon's description is empty).
        app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action?.invoke()
        app.settle()
        println("shops: ${app.shown()}")
        val address = "Москва, ул. Земляной Вал, 33"
        app.tap(address)
        app.tap(address)
        println("checkout: ${app.shown()} ${app.fragments()}")
        app.tap("Самовывоз, оплата в магазине")
        println("checkout2: ${app.shown()}")
        println("orders: ${StandInServer.server.orderIds(phone)}")
    }

    /** Gives the user a first name on the stand-in, as the profile screen saves it. */
    private fun named(session: StandInSession, name: String) {
        val request = Request.Builder().url(StandInServer.server.url + "api/customers/user")
            .header("Authorization", "Token ${session.token}")
            .patch("""{"first_name":"$name"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
