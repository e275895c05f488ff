/*
 * Exercises OrderRepository against the app backend with a signed-in customer. It is wired with a
 * CartRepository and a shop lookup backed by ShopsRepository. The tests place a pickup order from
 * the cart and check that it is listed with its lines, total and shop and that the cart empties.
 * They also run the seller path of CreateOrderBasedOnUserType and count check resets, check that
 * OrderRepositoryFactory builds the employee repositories by index, and check that an empty cart
 * is refused. fake builds interface implementations from a java.lang.reflect.Proxy whose handler
 * answers by method name.
 */
package ru.dalvoza.data.order

import app.checkout.CheckDataSource
import app.checkout.CheckoutUseCase
import app.checkout.ClearCheckUseCase
import app.config.ProdBuildConfig
import dagger.internal.InstanceFactory
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.cart.CartImpl
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.pumpAwait
import ru.dalvoza.data.pumpGet
import ru.dalvoza.data.shop.ShopsApi
import ru.dalvoza.data.shop.ShopsRepository
import ru.dalvoza.data.shop.ShopsSearchApi
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.order.CreateCustomerOrder
import ru.dalvoza.domain.order.CreateOrder
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.CreateScannedProductsOrder
import ru.dalvoza.domain.order.CreateSellerOrder
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.order.assist.GetAssistantProfile
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.order.user.OrderUserType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class OrderRepositoryBackendTest {

    private val backend = AppBackend()
    /**
     * This same instance is passed to the order repository, so orderPickup, the order and the
     * assertions all read one local cart.
     */
    private val cart = CartRepository(
        CartImpl(backend.prefs, backend.json), backend.network, backend.retrofit.create(CartApi::class.java),
        DefaultRxSchedulers(), KeyValueStorageImpl(backend.prefs, backend.json),
    )
    private val shops = ShopsRepository(
        SharedInstanceHolder, backend.network,
        backend.retrofit.create(ShopsApi::class.java), backend.retrofit.create(ShopsSearchApi::class.java),
    )
    // As CustomerDataComponent builds it.
    private val repository = OrderRepository(
        SharedInstanceHolder, backend.network, backend.retrofit.create(OrderApi::class.java), DefaultRxSchedulers(),
        backend.prefs, cart, PopulateListShopFromCache(SharedInstanceHolder, shops),
    )
    private val recipient = Recipient("+79990001122", "Иван", "ivan@example.com")

    @Before
    fun signIn() = backend.signIn()

    @After
    fun tearDown() = backend.stop()

    /** The customer's pickup checkout, paid at the shop: the cart as the server prices it, sent as the order. */
    private fun orderPickup() = repository.submitOrderWithPayment(
        DeliveryChoice.Pickup(cart.getShortCart(cart.localCart.getAllItems(), emptyList()).pumpGet(), recipient, false, "s1"),
        "pickup-shop", null,
    ).pumpGet()

    @Test
    fun anOrderOfTheCartIsPlacedListedWithItsProductsAndTotalAndEmptiesTheCart() {
        // p7 twice in size 41 and p4 without a size give two lines.
        cart.addProduct(true, true, "41", "p7").pumpAwait()
        cart.addProduct(true, true, "41", "p7").pumpAwait()
        cart.addProduct(true, true, null, "p4").pumpAwait()

        val created = orderPickup()

        // The customer's orders, page 1 of 20, with null as the first argument. single() also
        // asserts that exactly one order exists.
        val listed = repository.fetchDeliveryOptions(null, 1, 20).pumpGet().items.single()
        assertEquals(created.id, listed.id)
        assertEquals(
            setOf(Triple("p7", "41", 2), Triple("p4", null, 1)),
            listed.items.map { Triple(it.cartProduct.product.id, it.cartProduct.sizeQuantity.size, it.cartProduct.sizeQuantity.quantity) }.toSet(),
        )
        // The same total as the cart: 2 × 3990 + 6990 = 14970.
        assertEquals(2 * 3990.0 + 6990.0, listed.total, 0.001)
        assertEquals("s1", listed.shop?.id)
        // Placing the order empties the local cart.
        assertEquals(0, cart.localCart.getTotalCount())
    }

    /** A seller's ordinary pickup order leaves the check being scanned: only a retail pickup clears it. */
    @Test
    fun aSellersPickupOrderKeepsTheScannedCheck() {
        cart.addProduct(true, true, null, "p4").pumpAwait()
        var checkResets = 0
        // Every method of this CheckDataSource returns null, and only calls named reset are
        // counted.
        val check = fake<CheckDataSource> { if (it == "reset") checkResets++; null }
        // An employee of shop s1 whose only role is SELLER.
        val seller = Employee("e1", "", "", "", "seller", "s1", emptyList(), "", "", null, "", listOf(Employee.Role.SELLER), null)
        // Every AuthDataSource call answers true.
        val auth = fake<AuthDataSource> { true }
        val createOrder = CreateOrder(SharedInstanceHolder, ProdBuildConfig("1.0"), auth, repository, cart)
        // The same check proxy goes to the scanned-products order, the checkout and the
        // clear-check use case, so a reset through any of them is counted.
        val useCase = CreateOrderBasedOnUserType(
            CreateCustomerOrder(SharedInstanceHolder, createOrder, GetOrEraseAssistantCode(repository, auth), GetAssistantProfile(repository)),
            CreateSellerOrder(createOrder, CreateScannedProductsOrder(check, repository), GetCurrentEmployee(fake<ProfileDataSource> { Single.just(seller) }), CheckoutUseCase(cart, check)),
            ClearCheckUseCase(check),
        )
        // The pickup carries the server-priced cart holding p4 and shop s1, built as in
        // orderPickup.
        val pickup = DeliveryChoice.Pickup(cart.getShortCart(cart.localCart.getAllItems(), emptyList()).pumpGet(), recipient, false, "s1")

        useCase.execute(CreateOrderBasedOnUserType.Params(OrderUserType.SELLER, pickup, "pickup-shop")).pumpGet()

        // Zero means none of the three holders of the check called reset during the seller flow.
        assertEquals(0, checkResets)
    }

    /** The employee graph builds its orders (index 1) and returns (index 2) repositories through this factory. */
    @Test
    fun theEmployeesOrdersAndReturnsRepositoriesAreBuiltByIndex() {
        // InstanceFactory wraps ready objects as Dagger providers, which is the form
        // OrderRepositoryFactory's constructors take.
        val schedulers = InstanceFactory.create(DefaultRxSchedulers())
        val network = InstanceFactory.create(backend.network)
        val orderApi = InstanceFactory.create(backend.retrofit.create(OrderApi::class.java))

        // The argument order differs by index. Index 1 takes schedulers, network and OrderApi;
        // index 2 takes network, the Retrofit instance and schedulers.
        assertTrue(OrderRepositoryFactory(schedulers, network, orderApi, 1).get() is EmployeeOrderRepository)
        assertTrue(OrderRepositoryFactory(network, InstanceFactory.create(backend.retrofit), schedulers, 2).get() is EmployeeReturnsRepository)
    }

    /**
     * Reified T supplies the interface class for the proxy, and crossinline is needed because
     * answer is called inside the handler lambda. The handler ignores the arguments and passes
     * only the method name. If answer's result does not fit a method's return type, the proxied
     * call fails at runtime, for example when null is returned for a primitive.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun anEmptyCartIsRefusedWithTheServersErrorOnItsProducts() {
        // With nothing added the cart is empty, and the server rejects the order.
        val error = assertThrows(ServerException::class.java) { orderPickup() }

        // The server's error is tied to the products field.
        assertEquals("products", error.fieldName)
    }
}
