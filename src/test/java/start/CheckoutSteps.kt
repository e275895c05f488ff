package start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.CoreComponent
import backend.BackendServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The checkout tests' steps: a named user signed in, the cart with a product, on the checkout a shop for pickup or a
 * saved address for delivery, and the order placed with a delivery and payment option.
 */
object CheckoutSteps {
    /** The shop the pickup tests pick on the shops screen's list. */
    const val SHOP_ADDRESS = "Москва, ул. Земляной Вал, 33"

    /**
     * [phone] signed in on [server] and given a name there, as the profile screen saves it, then signed in again:
     * the saved user has the name.
     */
    fun namedSession(server: BackendServer, phone: String, first: String, last: String): StandInSession {
        val session = StandInSession(server, phone)
        val request = Request.Builder().url(server.url + "api/customers/user")
            .header("Authorization", "Token ${session.token}")
            .patch("""{"first_name":"$first","last_name":"$last"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
        return StandInSession(server, phone)
    }

    /** The app started, the region picked, a product (p1, size 37) put in the device's cart and the cart tab opened. */
    fun cartWithAProduct(): UserSteps {
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        return app
    }

    /**
     * The checkout's recipient button: its placeholder title reads like the order button's; it is in the recipient
     * section, before the promo code block.
     */
    fun recipientButton(app: UserSteps): SemanticsNode? = app.nodes().let { nodes ->
        nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Info about form payment" })
            .takeWhile { UserSteps.text(it) != "Promo code block title" }.firstOrNull { UserSteps.text(it) == "Screen states" }
    }

    /** From the cart, "Place order", then on the checkout the shop at [SHOP_ADDRESS] picked for pickup. */
    fun pickShop(app: UserSteps) {
        app.tap("Place order")
        app.tap("Select a shop")
        app.tap("Permissions deny permission positive button")      // the shops screen's location question
        // The shops screen's map/list switch (its icon's description is empty).
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        app.tap(SHOP_ADDRESS)       // the list's shop
        app.tap(SHOP_ADDRESS)       // its info sheet
    }

    /** From the cart, "Place order", then on the checkout delivery to the user's saved [address]. */
    fun pickSavedAddress(app: UserSteps, address: String) {
        app.tap("Place order")
        app.tap("New payment screen delivery")
        app.tap("Delivery add address")
        // The saved addresses' screen: its add button is the top bar's icon; the earlier address is listed.
        app.tap(address)
    }

    /** On the checkout, the delivery and payment [option] chosen and the order placed. */
    fun placeOrder(app: UserSteps, option: String) {
        app.tap(option)
        // The floating order button: its title follows the "to pay" label.
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })
    }
}
