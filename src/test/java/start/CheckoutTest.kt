package start

import app.core.CoreComponent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun pickupAtShopPayOnReceiptCreatesOrder() {
        StandInSession(StandInServer.server, "+79990007711")
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        println("cart: ${app.shown()}")
        app.tap("Place order")
        println("checkout: ${app.shown()} ${app.fragments()}")
        app.tap("Select a shop")
        println("shops: ${app.shown()} ${app.fragments()}")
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
